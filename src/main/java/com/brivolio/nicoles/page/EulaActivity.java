/*
 * Shows the end user license agreement screen and, on first use, asks the user to accept it before
 * moving on to the scan screen. onCreate inflates the layout and then picks one of two modes from
 * the acceptance flag that Utils reports. If the agreement is already accepted, the screen is
 * read-only with a back control. Otherwise it shows agree and disagree buttons, and agreeing
 * records acceptance and opens ScanActivity. In both modes setTextContent then builds the full
 * agreement as one styled SpannableStringBuilder, with bold headings, a centered title and
 * tappable links, and places it in a single TextView.
 */
package com.brivolio.nicoles.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.nicoles.R;
import com.brivolio.nicoles.Utils;

/**
 * A screen with two modes, chosen once per creation from the stored acceptance state; it holds no
 * fields, so all state lives in the views and in Utils.
 */
public class EulaActivity extends BaseActivity {

    /**
     * Runs the mode choice before filling the text, so the footer buttons or back icon are set up
     * before the agreement body is built; the body is the same in both modes.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because every findViewById call below, including
        // those in setTextContent, looks up views in this content view.
        setContentView(R.layout.activity_eula);

        // Already accepted means the screen was opened only to review the terms, so the accept and
        // decline controls are removed and a way back is offered instead.
        if (Utils.getHasAcceptedEula(this)) {
            LinearLayout eulaFooter = findViewById(R.id.eulaFooter);
            // GONE rather than INVISIBLE, so the footer takes no space and the text area can use
            // the height it leaves.
            eulaFooter.setVisibility(View.GONE);

            LinearLayout backIcon = findViewById(R.id.toolbarBackIconView);
            backIcon.setVisibility(View.VISIBLE);
            // The toolbar back icon acts like the system back key, returning to whatever screen
            // opened this one without touching the acceptance flag.
            backIcon.setOnClickListener(v -> {
                onBackPressed();
            });

        } else {
            // Not yet accepted: these two footer buttons are the only way forward from this screen
            // in this mode.
            Button agreeButton = findViewById(R.id.button_agree_terms);
            Button disagreeButton = findViewById(R.id.button_disagree_terms);
            // Declining just closes this activity; nothing is recorded, so the next launch of this
            // screen takes this same branch again.
            disagreeButton.setOnClickListener(v -> finish());
            // Accepting does three things in order: store acceptance, open the scan screen, then
            // close this one.
            agreeButton.setOnClickListener(v -> {
                // The flag is written before navigating, so a later recreation of this screen
                // reads it as accepted and shows the review mode with the back icon.
                Utils.setHasAcceptedEula(this);
                startActivity(new Intent(this, ScanActivity.class));
                // Finishing after starting ScanActivity removes the agreement screen from the back
                // stack, so pressing back on the scan screen does not return here.
                finish();
            });
        }

        // Called in both branches, because the agreement text does not depend on whether it has
        // been accepted.
        setTextContent();
    }

    /**
     * Builds the whole agreement in one SpannableStringBuilder. For each section it records start
     * as the current length, appends the heading, bolds the range from start to the new end, then
     * appends the plain body text. Links are added as URLSpans at fixed character offsets measured
     * from the start of the paragraph that holds them. The finished builder is set on the TextView
     * once, at the end.
     */
    private void setTextContent () {
        TextView contentText = findViewById(R.id.eulaContentText);
        contentText.setClickable(false);
        contentText.setFocusable(false);
        // LinkMovementMethod is what makes the URLSpans added below respond to taps; without it
        // the link text would be styled but clicking it would do nothing.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        // A single mutable builder holds all sections, so span offsets are absolute positions in
        // the final text, counted in Java chars.
        SpannableStringBuilder str = new SpannableStringBuilder();
        // The leading and trailing newlines are part of the title string, so the bold and centered
        // ranges below, which run from 0 to title.length(), cover them too.
        String title = "\nEND USER LICENSE AGREEMENT\n\n";
        str.append(title);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text appended later at the span's end is not pulled into
        // the span, so only the title itself is bold and the text added after it stays regular.
        // The same flag is used for every span in this method for the same reason.
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AlignmentSpan is a paragraph style, so centering applies to the whole paragraphs the
        // title range covers, not to single characters.
        str.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // start marks where the next styled block begins. It has to be read before the append,
        // because after it str.length() points past the new text.
        int start = str.length();
        String paragraph = "PLEASE SCROLL DOWN AND READ ALL OF THE FOLLOWING TERMS AND" +
                " CONDITIONS OF THIS END USER LICENSE AGREEMENT (“Agreement”) CAREFULLY BEFORE" +
                " CLICKING ON “AGREE” OR SIMILAR BUTTON OR INSTALLING OR USING THE PROGRAM. THIS" +
                " AGREEMENT IS A LEGALLY BINDING CONTRACT BETWEEN YOU AND ORACLE AMERICA, INC. " +
                "THAT SETS FORTH THE TERMS AND CONDITIONS THAT GOVERN YOUR USE OF THE PROGRAM. " +
                " BY CLICKING ON “AGREE” OR SIMILAR BUTTON  OR BY INSTALLING AND/OR USING THE" +
                " PROGRAM, YOU AGREE TO ABIDE BY ALL OF THE TERMS AND CONDITIONS STATED OR " +
                "REFERENCED HEREIN.  IF YOU DO NOT AGREE TO ABIDE BY THESE TERMS AND CONDITIONS," +
                " DO NOT CLICK ON “AGREE” OR SIMILAR BUTTON AND DO NOT INSTALL OR USE THE" +
                " PROGRAM. YOU MUST ACCEPT AND ABIDE BY THESE TERMS AND CONDITIONS AS PRESENTED" +
                " TO YOU – ANY CHANGES, ADDITIONS OR DELETIONS BY YOU TO THESE TERMS AND " +
                "CONDITIONS WILL NOT BE ACCEPTED BY ORACLE AND WILL NOT BE PART OF THIS AGREEMENT.\n\n";
        str.append(paragraph);
        // The whole opening notice paragraph is bold, from start up to the builder's end after the
        // append, including its closing blank line.
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The definitions and governing-law paragraphs are appended without any span, so they show
        // as regular text and start is not updated before them.
        paragraph = "“Oracle” refers to Oracle America, Inc., for and on behalf " +
                "of itself and its subsidiaries and affiliates under common control." +
                " “You” and “Your” refer to the individual or entity that has agreed " +
                "to use the program (as defined below) in accordance with this Agreement. " +
                "“Device” refers to the compatible product running the Android operating" +
                " system that You own or control.  “Program” refers to the software application" +
                " provided with this Agreement and any program documentation provided by Oracle " +
                "and licensed to You subject to the terms and conditions of this Agreement. " +
                "“Associated Product” refers to the separately licensed  product or service" +
                " offering associated with the Program which You are an authorized user of " +
                "pursuant to the terms of the Associated Product Agreement. “Associated Product " +
                "Agreement” refers to the Oracle agreement for the Associated Product.\n\nThis " +
                "Agreement is governed by and construed in accordance with the substantive " +
                "and procedural laws of the United States and the State of California, except " +
                "that body of California law concerning conflicts of law. You and Oracle agree " +
                "to submit to the exclusive jurisdiction of, and venue in, the courts of San " +
                "Francisco or Santa Clara counties in California for any dispute arising out of " +
                "or relating to this Agreement. The United Nations Convention on Contracts for " +
                "the International Sale of Goods and the Uniform Computer Information Transactions" +
                " Act do not apply to this Agreement.\n\n";
        str.append(paragraph);
        // start is reset after the plain text so the next bold range covers only the heading that
        // follows, not the definitions above it.
        start = str.length();

        paragraph = "INTRODUCTION\n";
        str.append(paragraph);
        // Each heading ends in a single newline, so the bold range covers the heading line and its
        // body begins on the next line in regular weight.
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paragraph = "Once installed and properly configured on Your Device, the Program will " +
                "enable You to use Your Device to access the Associated Product as permitted by " +
                "the Associated Product Agreement.  Your use of the Program and the Associated" +
                " Product is subject to the terms referenced herein, including the terms of the " +
                "Associated Product Agreement.\n\n";
        str.append(paragraph);
        // The same three steps repeat for every section below: record start, append the heading
        // and bold it, append the body. Skipping the start update would make the next bold range
        // swallow the previous body.
        start = str.length();

        paragraph = "LICENSE\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bodies contain their own blank lines, written as \n\n, to split sub-paragraphs; these
        // add no spans and only affect offsets counted inside this paragraph.
        paragraph = "Subject to the terms set forth in this Agreement, Oracle grants You a" +
                " nonexclusive, nontransferable, nonsublicensable, revocable, limited right and" +
                " license to install and run the Program on Your Device solely in connection with " +
                "Your authorized use of the Associated Product.\n\nYour use of the Associated " +
                "Product is governed by the terms of the Associated Product Agreement.  Your right" +
                " to use the Program will cease upon the earlier of (i) the expiration, termination" +
                " or suspension of the Associated Product Agreement, or (ii) the expiration, " +
                "termination or suspension of Your status as an authorized user of the Associated" +
                " Product.  Oracle may audit Your use of the Program. You are not permitted to use " +
                "the Program for any purpose other than in connection with Your authorized use of" +
                " the Associated Product.  You agree to comply with any applicable third party" +
                " terms when using the Program.\n\n";
        str.append(paragraph);
        start = str.length();

        // Like every heading, this one is bolded from its own start to the builder's end right
        // after it is appended.
        paragraph = "CONSENT TO USE LOCATION-BASED SERVICES AND DATA\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paragraph = "The Program may contain or use location-based services.  If You enable, use" +
                " or access such location-based services in connection with the Program, You hereby" +
                " consent to the collection, transmission and use of Your location data by the " +
                "Program. Information about the Program’s collection and use of location data will" +
                " be specified in the Program’s About section; such use may include verifying or" +
                " otherwise recording your location for the purposes specified in the Data" +
                " Collection and Privacy section below.\n\nIf the Program provides real-time" +
                " location or route guidance, YOU ASSUME ALL RISKS ASSOCIATED WITH YOUR USE OF" +
                " SUCH REAL TIME LOCATION DATA OR ROUTE GUIDANCE.  LOCATION DATA MAY NOT BE" +
                " ACCURATE.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "DATA COLLECTION AND PRIVACY\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // privacyStart is the first char of the privacy body, just after its heading's newline.
        // The three link ranges below are counted from here, so they stay correct no matter how
        // much text comes before this section.
        int privacyStart = str.length();
        paragraph = "The Program may collect information about or from Your use of the Program," +
                " including information You provide directly or through automated means, such as" +
                " geolocation (only if You choose to enable location-based services), Program usage," +
                " time stamp, Device and operating system identification, login credentials, device" +
                " locale, or other information as outlined in Oracle’s applicable Privacy Policy," +
                " available at http://www.oracle.com/us/legal/privacy/index.html.  Images, audio, " +
                "or video may be captured and uploaded in the event the Associated Product provides" +
                " such functionality.  To the extent the Program enables authentication services," +
                " the Program may also collect information on the security posture from Your Device" +
                " such as device lock status and root status.\n\nIf You provide Oracle with " +
                "personal information under this Agreement, Oracle will comply with the Oracle" +
                " Restaurants eStore Privacy Policy, which is available at " +
                "http://www.oracle.com/us/legal/privacy/index.html.  The Oracle Restaurants eStore" +
                " Privacy Policy is subject to change at Oracle’s discretion; however, Oracle " +
                "changes to the Oracle Restaurants eStore Privacy Policy will not materially" +
                " reduce the level of protection provided to such personal information under this" +
                " agreement. Oracle will implement and maintain appropriate physical, " +
                "administrative and technical safeguards designed to protect the security," +
                " confidentiality, and integrity of any personal information You provide to " +
                "Oracle under this Agreement within its control.\n\nTo the extent that Oracle" +
                " receives information in relation with its provision of the Associated" +
                " Product or Program, Oracle may use this information for purposes specified" +
                " in the applicable Privacy Policy, such as for providing the services specified" +
                " under the Associated Product Agreement, enabling features or content based on " +
                "or otherwise recording Your location, identity management, security, auditing, " +
                "marketing, and product improvement.\n\nThe Program may provide You with the " +
                "ability to connect with non-Oracle websites, services, and applications, which" +
                " may allow the third party to collect or share information about Your use of " +
                "the Program.  Further, if you use push messaging in connection with the Program," +
                " independent third parties associated with the push messaging service may use" +
                " the messaging information to provide, maintain, protect, and improve their " +
                "services, subject to the privacy policies of those third parties.  All such" +
                " third party connections are beyond Oracle’s control.  Oracle encourages You to" +
                " check the privacy policies and terms of use of any non-Oracle connections before" +
                " using them or providing Your personal information to them.\n\nAny data collected" +
                " about or from Your use of the Program may be shared with, transferred to or" +
                " accessed or used by the licensee of the Associated Product.  Any such access or" +
                " use of data by, or further transfer from, the Associated Product licensee is " +
                "solely between You and such entity.  For further information regarding how your" +
                " information is used by such entity, or for any questions, concerns or requests" +
                " You have with respect to such use, please consult directly with such entity or" +
                " refer to its privacy policies and/or Your agreement(s) with it.\n\n";
        // The paragraph must be appended before the link spans are set, because setSpan on a
        // SpannableStringBuilder rejects ranges that reach past its current length.
        str.append(paragraph);
        // start is taken now, before the links are added. Adding spans does not change the text
        // length, so it still marks the end of the privacy body when the next heading is appended.
        start = str.length();

        // Link the first "Privacy Policy", the first URL and the later "Privacy Policy" in the text above
        str.setSpan(new URLSpan ( "http://www.oracle.com/us/legal/privacy/index.html" ),
                privacyStart + 383, privacyStart + 383 + 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked example: the first Privacy Policy link runs from 383 for 14 chars to 397, and ",
        // available at " adds 15 more chars, giving 412. The URL text is 49 chars long, so this
        // span covers exactly the address written in the text. Any edit to the wording before
        // these points moves the linked characters.
        str.setSpan(new URLSpan ( "http://www.oracle.com/us/legal/privacy/index.html" ),
                privacyStart + 412, privacyStart + 412 + 49,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A third span with the same target, again 14 chars, placed 1699 chars into the privacy
        // body. Like the two above, it is a hand-counted offset, so changing any earlier sentence
        // in this paragraph shifts which characters become the link.
        str.setSpan(new URLSpan ( "http://www.oracle.com/us/legal/privacy/index.html" ),
                privacyStart + 1699, privacyStart + 1699 + 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        paragraph = "EXPORT RESTRICTIONS\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paragraph = "Export laws and regulations of the United States and any other relevant " +
                "local export laws and regulations apply to the Program.  You agree that such " +
                "export control laws govern Your use of the Program (including technical data) " +
                "and You agree to comply with all such export laws and regulations (including " +
                "“deemed export” and “deemed re-export” regulations).  You agree that no data, " +
                "information and/or Program will be exported, directly or indirectly, in " +
                "violation of these laws, or will be used for any purpose prohibited by these " +
                "laws including, without limitation, nuclear, chemical, or biological weapons " +
                "proliferation, or development of missile technology.  You represent and warrant" +
                " that: (i) You are not located in a country that is subject to a U.S. " +
                "Government embargo, or that has been designated by the U.S. Government as a " +
                "\"terrorist supporting\" country; and (ii) You are not listed on any U.S. " +
                "Government list of prohibited or restricted parties.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "OWNERSHIP AND RESTRICTIONS\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The prohibited-use list is plain text: each item is a newline followed by leading spaces
        // and a hyphen, with no bullet or leading-margin spans, so its indentation depends on the
        // TextView's font.
        paragraph = "Oracle or its licensors retain all ownership and intellectual property " +
                "rights in the Program.\n\nYou may not:\n" +
                "       -   remove or modify any Program markings or any notice of Oracle’s or " +
                "its licensors’ proprietary rights;\n" +
                "       -   make the Program available in any manner to any third party;\n" +
                "       -   use the Program to provide third party training;\n" +
                "       -   assign this Agreement or give or transfer the Program or an interest" +
                " in them to another individual or entity;\n" +
                "       -   cause or permit reverse engineering (unless required by law for " +
                "interoperability), disassembly or decompilation of the Program (the foregoing" +
                " prohibition includes but is not limited to review of data structures or " +
                "similar materials produced by Programs);\n" +
                "       -   create derivative works based on the Program;\n" +
                "       -   disclose results of any Program benchmark tests without Oracle’s " +
                "prior written consent; or\n" +
                "       -   use any Oracle name, trademark or logo.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "DISCLAIMER OF WARRANTIES AND EXCLUSIVE REMEDIES\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This body is uppercase in the source text itself; no span or transform changes its case,
        // and it stays regular weight because no span starts after the heading's range ends.
        paragraph = "TO THE EXTENT NOT PROHIBITED BY LAW, ORACLE HEREBY DISCLAIMS ALL EXPRESS" +
                " OR IMPLIED REPRESENTATIONS, WARRANTIES, GUARANTEES, AND CONDITIONS OF ANY" +
                " KIND, ARISING BY LAW OR OTHERWISE, WITH REGARD TO THE PROGRAM, INCLUDING" +
                " BUT NOT LIMITED TO REPRESENTATIONS, WARRANTIES, GUARANTEES, AND CONDITIONS" +
                " OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, TITLE, NONINFRINGEMENT," +
                " AND QUALITY OF SERVICE. ORACLE MAKES NO REPRESENTATIONS OR WARRANTIES REGARDING" +
                " THE CONTENT, EFFECTIVENESS, USEFULNESS, RELIABILITY, AVAILABILITY, TIMELINESS," +
                " QUALITY, SUITABILITY, ACCURACY OR COMPLETENESS OF THE PROGRAM OR THE RESULTS YOU" +
                " MAY OBTAIN BY USING THE PROGRAM OR THAT THE PROGRAM WILL BE UNINTERRUPTED" +
                " OR ERROR-FREE OR THAT IT IS COMPLETELY SECURE. WITHOUT LIMITING THE GENERALITY" +
                " OF THE FOREGOING, ORACLE DOES NOT REPRESENT OR WARRANT THAT (A) THE OPERATION" +
                " OR USE OF THE PROGRAM WILL BE TIMELY, SECURE, UNINTERRUPTED OR ERROR-FREE; OR" +
                " (B) THE QUALITY OF ANY PRODUCTS, SERVICES, INFORMATION OR OTHER MATERIAL YOU" +
                " PURCHASE OR OBTAIN THROUGH THE PROGRAM WILL MEET YOUR REQUIREMENTS. YOU" +
                " ACKNOWLEDGE THAT ORACLE DOES NOT CONTROL THE TRANSFER OF DATA OVER" +
                " COMMUNICATIONS FACILITIES, INCLUDING THE INTERNET, AND THAT THE PROGRAM MAY BE" +
                " SUBJECT TO LIMITATIONS, DELAYS, AND OTHER PROBLEMS INHERENT IN THE USE OF SUCH" +
                " COMMUNICATIONS FACILITIES. ORACLE IS NOT RESPONSIBLE FOR ANY DELAYS, DELIVERY" +
                " FAILURES, OR OTHER DAMAGE RESULTING FROM SUCH PROBLEMS. EXCEPT WHERE EXPRESSLY" +
                " PROVIDED OTHERWISE BY ORACLE, THE PROGRAM IS PROVIDED TO YOU ON AN “AS IS” BASIS.\n\n" +
                "IN NO EVENT SHALL ORACLE BE LIABLE TO YOU OR ANY THIRD PARTY FOR ANY DIRECT," +
                " INDIRECT, INCIDENTAL, SPECIAL, PUNITIVE OR CONSEQUENTIAL DAMAGES, OR DAMAGES" +
                " FOR LOSS OF PROFITS, GOODWILL, BUSINESS OPPORTUNITY, REVENUE, DATA OR DATA USE," +
                " INCURRED BY YOU OR ANY THIRD PARTY, WHETHER IN AN ACTION IN CONTRACT OR TORT OR" +
                " OTHERWISE, ARISING FROM OR RELATED TO THE USE OF THE PROGRAM OR ANY DATA " +
                "DERIVED THEREFROM, EVEN IF ORACLE HAD BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "NO TECHNICAL SUPPORT\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paragraph = "You acknowledge and agree that Oracle does not have any obligation under " +
                "this Agreement to furnish technical support or updates for the Program.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "INDEMNIFICATION\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Ends with a single newline, unlike most bodies, so the next heading starts on the
        // following line with no blank line between them.
        paragraph = "You acknowledge and agree that Oracle and Google have no indemnification" +
                " obligations to You under this Agreement.\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "END OF AGREEMENT\n";
        str.append(paragraph);
        // Bold is applied only to the heading, from the start recorded just before it, to the
        // builder's end after the heading's own newline.
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paragraph = "You may terminate this Agreement by destroying all copies of the Program. " +
                "Your right to use the Program shall end immediately if You fail to comply with" +
                " any of the terms set forth in this Agreement, or as otherwise set forth in the " +
                "“License” section above, in which case You shall destroy all copies of the" +
                " Program. Except as expressly set forth in the Associated Product Agreement, the" +
                " terms and conditions governing the Associated Product Agreement are not affected" +
                " by the termination of Your right to use the Program under this Agreement. The" +
                " provisions of this Agreement that by their nature continue shall survive any" +
                " expiration or termination of this Agreement.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "RELATIONSHIP BETWEEN THE PARTIES\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paragraph = "The relationship between You and Oracle is that of licensee/licensor for " +
                "purposes of the Program.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "ENTIRE AGREEMENT\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The closing sentence mixes English and French. Its accented letters are single chars in
        // Java, so they count as one position each for any offset taken after this point.
        paragraph = "You agree that this Agreement is the complete agreement pertaining to " +
                "the subject matter hereof (including references to information contained in a" +
                " URL or referenced policy) and this Agreement supersedes all prior or" +
                " contemporaneous written or oral agreements or representations existing " +
                "between You and Oracle with respect to such subject matter. You acknowledge" +
                " that the terms of this Agreement (including the license for the Program) are " +
                "separate from the terms governing the Associated Product, and that this " +
                "Agreement does not include the grant of any right to use the Associated Product." +
                " If any term of this Agreement is found to be invalid or unenforceable, the" +
                " remaining provisions will remain effective. Oracle's failure to enforce any" +
                " right or provisions in this Agreement will not constitute a waiver of such" +
                " provision, or any other provision of this Agreement. If You are located in the" +
                " province of Quebec, Canada, the following clause applies: The parties hereby" +
                " confirm that they have requested that this Agreement and all related documents" +
                " be drafted in English. Les parties ont exigé que le présent contrat et tous " +
                "les documents connexes soient redigés en anglais.\n\n";
        str.append(paragraph);
        start = str.length();

        paragraph = "ACKNOWLEDGMENTS\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paragraph = "Both parties acknowledge and agree that (i) this Agreement is solely" +
                " between Oracle and You, and; (ii) Oracle is solely responsible for the Program" +
                " and the content thereof.\n\n";
        str.append(paragraph);
        start = str.length();

        // The last section repeats the heading pattern and then adds one link inside its body.
        paragraph = "CONTACT INFORMATION\n";
        str.append(paragraph);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // contactStart is taken after the heading and before the body, so the link offset below
        // counts from the first char of the contact sentence.
        int contactStart = str.length();
        paragraph = "For any questions, complaints or claims with respect to the Program," +
                " contact information is available at: https://www.oracle.com/corporate/contact/.\n\n";
        str.append(paragraph);
        // Worked example: the sentence up to and including "available at: " is 106 chars, so the
        // URL begins at contactStart + 106. It is 41 chars long, so the span ends just before the
        // trailing period. Rewording the sentence before the URL requires recounting 106.
        str.setSpan(new URLSpan ( "https://www.oracle.com/corporate/contact/" ),
                contactStart + 106, contactStart + 106 + 41,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set once, after every span is in place, so the TextView receives the finished styled
        // text in one call. The earlier setMovementMethod already makes the links in it tappable.
        contentText.setText(str);
    }
}

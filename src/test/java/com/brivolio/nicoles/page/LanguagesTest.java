/*
 * Robolectric tests for the language picker. One test saves German as the selected language and
 * starts LanguagesActivity. It waits for the three rows to load, then checks their order and which
 * row carries the check mark. Tapping English must then store that choice and switch the app's
 * strings to English. The other test raises the API's minimum client version so the language
 * request fails, and checks that the error text replaces the spinner.
 */
package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void listsSortedMarksCurrentAndDownloadsTheChosenOne() {
        ResourceMng resources = ResourceMng.getInstance(app);
        // German is stored before the screen starts, so its row is the one that must show the
        // check mark.
        resources.saveSelectedLanguage("de", "Deutsch", 2, "10115", "unused");
        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        ViewGroup container = languages.findViewById(R.id.layout_language_container);
        // Rows are added asynchronously, so the test polls until exactly three exist before
        // reading any of them.
        AppTestSupport.waitFor(() -> container.getChildCount() == 3);

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = container.getChildAt(i);
            // Each row becomes its name, plus "*" when its check image is visible, plus ";". The
            // joined string therefore proves both the order and that only the saved language is
            // marked.
            shown.append(((TextView) row.findViewById(R.id.text_view_name)).getText())
                    .append(row.findViewById(R.id.image_view_checked).getVisibility() == View.VISIBLE ? "*" : "").append(';');
        }
        assertEquals("Deutsch*;English;Português (Brasil);", shown.toString());
        assertEquals(View.GONE, languages.findViewById(R.id.layout_loading_languages).getVisibility());

        // Index 1 is English in the order just asserted. The activity finishes once the choice is
        // stored, and after that the home menu string must read in English.
        container.getChildAt(1).performClick();
        AppTestSupport.waitFor(languages::isFinishing);
        assertEquals("en", resources.getSelectedLanguageCode());
        assertEquals("Start page", resources.getString(R.string.left_drawer_menu_home, "left_drawer_menu_home"));
    }

    @Test
    public void apiFailureShowsTheErrorText() {
        // With the minimum client version set to 20000, the language list request fails, which is
        // what the error text assertion below relies on.
        AppTestSupport.API.setMinClientVersion(20000);
        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        TextView status = languages.findViewById(R.id.text_view_load_languages);
        AppTestSupport.waitFor(() -> status.getText().toString().equals(app.getString(R.string.something_went_wrong)));
        assertEquals(View.GONE, languages.findViewById(R.id.image_view_languages_progress_circle).getVisibility());
    }
}

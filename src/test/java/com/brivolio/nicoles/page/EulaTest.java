/*
 * Checks the terms screen in two roles. The first is the gate the scan screen sends to before
 * acceptance, where agree stores acceptance and reopens scan, and disagree closes without storing
 * it. The second is a read-only page with a back button once the terms are accepted.
 * startEulaFromScan builds the scan screen with nothing accepted, confirms it finishes and queued
 * the terms screen, and builds that screen from the same intent.
 */
package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EulaTest {
    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    private EulaActivity startEulaFromScan() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Without stored acceptance the scan screen finishes itself right after setup.
        assertTrue(scan.isFinishing());
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(EulaActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EulaActivity.class, next).setup().get();
    }

    @Test
    public void agreeSavesAcceptanceAndOpensScan() {
        EulaActivity eula = startEulaFromScan();
        String terms = ((TextView) eula.findViewById(R.id.eulaContentText)).getText().toString();
        // A passage from the middle of the terms, line break included, shows the full text is
        // loaded into the view.
        assertTrue(terms.contains("NO TECHNICAL SUPPORT\nYou acknowledge and agree that Oracle does not have any obligation"));
        eula.findViewById(R.id.button_agree_terms).performClick();

        // Acceptance is read back through the stored flag rather than from screen state.
        assertTrue(Utils.getHasAcceptedEula(eula));
        assertTrue(eula.isFinishing());
        assertEquals(ScanActivity.class.getName(), shadowOf(eula).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesWithoutAccepting() {
        EulaActivity eula = startEulaFromScan();
        eula.findViewById(R.id.button_disagree_terms).performClick();

        assertTrue(eula.isFinishing());
        // Disagreeing closes the screen and leaves the acceptance flag unset.
        assertFalse(Utils.getHasAcceptedEula(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void termsFromTheMenuAreReadOnlyWithBack() {
        Utils.setHasAcceptedEula(RuntimeEnvironment.getApplication());
        // Built without the scan screen's intent and with acceptance stored; in that state the
        // agree and disagree footer is hidden and a back icon is shown.
        EulaActivity eula = Robolectric.buildActivity(EulaActivity.class).setup().get();

        assertEquals(View.GONE, eula.findViewById(R.id.eulaFooter).getVisibility());
        View back = eula.findViewById(R.id.toolbarBackIconView);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(eula.isFinishing());
    }
}

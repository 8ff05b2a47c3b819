/*
 * Checks that MainActivity's bottom tabs switch through the static MainActivity.showFragment and
 * the static handlers of MainActivity and ResourceSpaceFragment. Every test starts from
 * Backend.reset and a sign-in as 13800000001, then opens the activity with Screens.open.
 * assertShown finds fragments by tag in the support fragment manager, so the tags in TABS must
 * match the ones the activity adds.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import jzy.com.magicrider.Accounts;
import jzy.com.magicrider.Screens;
import jzy.com.magicrider.fragment.ResourceSpaceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * An entry's position is the tab index given to showFragment; for example, index 2 means
     * "ResourceSpaceFragment" must be visible while the other three are hidden or never added.
     */
    private static final String[] TABS = {"HomeFragment", "HomeSportFragment", "ResourceSpaceFragment", "UserFragment"};

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Accounts.signIn("13800000001");
    }

    /** Only the tab at index is visible; the resource space's child pages are hidden too. */
    private static void assertShown(MainActivity main, int index) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(TABS[i]);
            // A tab that was never added is null and counts as hidden. The tab that should be
            // shown must exist, or tab.isVisible() throws a NullPointerException instead of
            // failing the assertion.
            assertTrue(TABS[i], i == index ? tab.isVisible() : tab == null || tab.isHidden());
        }
        Fragment award = main.getSupportFragmentManager().findFragmentByTag("ResourceAwardFragment");
        assertTrue(award == null || award.isHidden());
    }

    @Test
    public void theFourTabsSwitchThroughShowFragmentAndTheHandler() {
        MainActivity main = Screens.open(MainActivity.class, null);
        assertShown(main, 0);
        for (int index : new int[]{1, 2, 3, 0}) {
            MainActivity.showFragment(index);
            assertShown(main, index);
        }
        // The resource space's prize list, then "兑换"'s message 3 brings the resource space back.
        MainActivity.showFragment(2);
        ResourceSpaceFragment.handler.sendEmptyMessage(1);
        // Messages sent to a handler arrive only when the main looper runs. idle() delivers them,
        // so the fragment change is finished before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ResourceAwardFragment").isVisible());
        MainActivity.showFragment(0);
        MainActivity.handler.sendEmptyMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, 2);
    }
}

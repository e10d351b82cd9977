/*
 * Starts the app, prints the visible texts of its content view, and checks that the title, the
 * menu, the empty-list text and the four buttons are there.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.callelin.zipfilemaker.R;

/** The started app shows its main page. Run alone, it prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void startShowsTitleControlsAndEmptyList() {
        HostActivity activity = AppRun.start();
        List<String> texts = AppRun.texts(activity.findViewById(android.R.id.content));
        System.out.println("Main screen: " + String.join(" | ", texts));

        assertTrue(texts.toString(), texts.containsAll(List.of("Zip File Maker", "Menu", "no file",
                "Add file", "Add folder", "Clear", "Save as zip")));
        // "no file" comes right before "Add file" in layout order, so the empty-list text precedes
        // the buttons.
        assertEquals("no file", texts.get(texts.indexOf("Add file") - 1));
        assertTrue(activity.findViewById(R.id.appbase_btn_menu).isShown());
    }
}

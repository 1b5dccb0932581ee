package app.callback;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void localizedStringIsFoundByName() {
        CallbackAdapter adapter = new CallbackAdapter(new localization.Localizer(context), 0);
        assertEquals("Callbacks", adapter.getLocalizedString("app_name", null));
        assertEquals("Callbacks", adapter.getLocalizedString("app_name", "fr-CA"));
        assertNull(adapter.getLocalizedString("no_such_string", "fr"));
    }
}

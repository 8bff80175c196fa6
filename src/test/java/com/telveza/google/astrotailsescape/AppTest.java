/*
 * Runs under Robolectric and checks three things: that the manifest hands the host application its
 * label, icon, banner and theme; that every field in the app's and the plugin's generated R
 * classes resolves to a resource of the same type and name; and that the plugin's progress dialog
 * layout inflates with the expected message text and size. All tests share one application context
 * and its resources.
 */
package com.telveza.google.astrotailsescape;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void hostLoadsTheApplicationFromTheManifest() throws Exception {
        // Flag 0 asks for no optional metadata; the label is resolved through the package manager,
        // so a string resource label comes back as text.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.mipmap.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void everyFieldOfBothRClassesNamesItsResource() throws Exception {
        // Each nested class of an R class is a resource type, such as string or id, and its simple
        // name must equal the type name Android reports.
        for (Class<?> r : new Class<?>[] {R.class, com.renvero.myplugin.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // R fields are static, so no instance is passed.
                    int id = field.getInt(null);
                    assertEquals(field.toString(), type.getSimpleName(), resources.getResourceTypeName(id));
                    // Resource entry names may contain dots, which become underscores in R field
                    // names; an entry named a.b maps to field a_b.
                    assertEquals(field.toString(), field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void progressDialogShowsTheWaitingMessage() {
        // With no parent, the layout's own root is returned, so its id can be checked directly.
        View body = LayoutInflater.from(context).inflate(com.renvero.myplugin.R.layout.progress_dialog, null);
        TextView message = body.findViewById(com.renvero.myplugin.R.id.message);
        assertEquals(com.renvero.myplugin.R.id.body, body.getId());
        assertEquals(context.getString(com.renvero.myplugin.R.string.IDS_SAPPS_BODY_WAITING_ING), message.getText().toString());
        // A delta of 0 requires the text size in pixels to equal the dimension exactly.
        assertEquals(resources.getDimension(com.renvero.myplugin.R.dimen.page_loading_textview_textsize), message.getTextSize(), 0f);
    }
}

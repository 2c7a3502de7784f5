/*
 * Robolectric tests for template messages: named parameter sets of key/value pairs, and templates
 * whose {key} placeholders are filled from a chosen set before sharing. Every screen is built from
 * an intent carrying ITEM_ID and EDITABLE, and the tests pass 0 when creating a new item. Tests
 * type into fields, click buttons, build the next screen from the intent the click started, and
 * read results back through DataModule.
 */
package com.evdenia.features.templatemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.TBMParamEntity;
import com.evdenia.dtos.entity.TBMParamPairEntity;
import com.evdenia.dtos.entity.TBMTemplateEntity;
import com.evdenia.features.templatemsg.home.TBMHomeActivity;
import com.evdenia.features.templatemsg.params.TBMParamListActivity;
import com.evdenia.features.templatemsg.params.pairs.TBMParamDetailsActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateDetailsActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateListActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateParamsActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateShareActivity;
import com.evdenia.services.data.DataModule;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.google.android.ads.internal.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ObxRobolectricTestRunner.class)
public class TemplateMessagesTest {
    /**
     * Shared DataModule used by every test both to seed entities and to read them back.
     */
    private final DataModule data = AppContext.getInstance().getDataModule();

    /**
     * ITEM_ID and EDITABLE are the two extras these screens are given; setup() takes each screen
     * through resume.
     */
    private static <T extends Activity> T open(Class<T> type, long itemId, boolean editable) {
        Intent intent = new Intent().putExtra("ITEM_ID", itemId).putExtra("EDITABLE", editable);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the next intent the click started, or null when it started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Saves two pairs in turn on one new, editable details screen. The list later shows them as
     * the single set "name,city", so the second save joins the set made by the first.
     */
    private static TBMParamDetailsActivity setWithPairs() {
        TBMParamDetailsActivity params = open(TBMParamDetailsActivity.class, 0L, true);
        type(params, R.id.tbm_key, "name");
        type(params, R.id.tbm_value, "Ann");
        click(params, R.id.tbm_save_btn);
        type(params, R.id.tbm_key, "city");
        type(params, R.id.tbm_value, "Rome");
        click(params, R.id.tbm_save_btn);
        return params;
    }

    @Test
    public void templateFilledFromAParameterSet_isSharedWithTheValuesIn() {
        setWithPairs();
        // setWithPairs stores one set, so index 0 is that set.
        TBMParamEntity set = data.getAllTbmParamEntities().get(0);

        TBMTemplateDetailsActivity details = open(TBMTemplateDetailsActivity.class, 0L, true);
        type(details, R.id.tbm_title, "Greeting");
        // The placeholders name and city match the pair keys saved by setWithPairs.
        type(details, R.id.tbm_content, "Hi {name} from {city}!");
        click(details, R.id.tbm_save_btn);
        TBMTemplateEntity template = data.getAllTbmTemplates().get(0);
        assertEquals("Greeting", template.getTitle());

        // The params button starts TBMTemplateParamsActivity. The chooser is built from that same
        // intent, so it receives whatever extras the details screen attached.
        Intent choose = click(details, R.id.tbm_params_btn);
        assertEquals(TBMTemplateParamsActivity.class.getName(), choose.getComponent().getClassName());
        TBMTemplateParamsActivity chooser = Robolectric.buildActivity(TBMTemplateParamsActivity.class, choose).setup().get();
        ((ListView) chooser.findViewById(R.id.tbm_list)).performItemClick(null, 0, 0);
        assertEquals(set.getId(), data.getTbmTemplateEntity(template.getId()).getParamEntityId());
        assertTrue(chooser.isFinishing());

        Intent share = click(details, R.id.tbm_share_btn);
        TBMTemplateShareActivity sharer = Robolectric.buildActivity(TBMTemplateShareActivity.class, share).setup().get();
        // The share button's intent wraps an ACTION_SEND intent under EXTRA_INTENT, as a chooser
        // intent does. Its text has each placeholder replaced: "Hi {name} from {city}!" with
        // name=Ann and city=Rome gives "Hi Ann from Rome!".
        Intent send = click(sharer, R.id.tbm_share_btn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Hi Ann from Rome!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void paramSetList_showsTheSavedSets_andOpensOne() {
        setWithPairs();
        TBMParamPairEntity phone = new TBMParamPairEntity();
        phone.setParamName("phone");
        phone.setParamValue("555");
        // This pair is saved apart from the set. It is still given a param entity id, and row 1
        // later opens that id.
        data.saveTbmParamPair(phone);
        Intent listIntent = click(open(TBMHomeActivity.class, 0L, false), R.id.tbm_params_btn);
        TBMParamListActivity list = Robolectric.buildActivity(TBMParamListActivity.class, listIntent).setup().get();
        ListView rows = list.findViewById(R.id.tbm_list);
        assertEquals(2, rows.getCount());
        // Each row joins a set's keys with commas in save order, and the phone pair forms its own
        // row.
        assertEquals("name,city", rows.getItemAtPosition(0));
        assertEquals("phone", rows.getItemAtPosition(1));

        rows.performItemClick(null, 1, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(phone.getParamEntityId(), opened.getLongExtra("ITEM_ID", 0L));
        TBMParamDetailsActivity set = Robolectric.buildActivity(TBMParamDetailsActivity.class, opened).setup().get();
        // The opened set's details list holds only the phone pair.
        assertEquals(1, ((ListView) set.findViewById(R.id.tbm_list)).getCount());
    }

    @Test
    public void templateList_showsTheSavedTemplates_andOpensOneOrANewOne() {
        for (String title : new String[]{"Birthday", "Meeting"}) {
            TBMTemplateEntity template = new TBMTemplateEntity();
            template.setTitle(title);
            data.saveTbmTemplate(template);
        }
        TBMTemplateListActivity list = open(TBMTemplateListActivity.class, 0L, false);
        ListView rows = list.findViewById(R.id.tbm_list);
        assertEquals(2, rows.getCount());
        // Rows follow save order, so Meeting is second.
        assertEquals("Meeting", rows.getItemAtPosition(1));

        rows.performItemClick(null, 1, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(data.getAllTbmTemplates().get(1).getId(), opened.getLongExtra("ITEM_ID", 0L));
        // An existing template opens read-only (EDITABLE false), while the add button starts an
        // editable screen.
        assertFalse(opened.getBooleanExtra("EDITABLE", true));
        assertTrue(click(list, R.id.tbm_add_btn).getBooleanExtra("EDITABLE", false));
    }
}

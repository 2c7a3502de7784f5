/*
 * Gives the favourites list its contacts: the liked contacts from the data module, each shown by
 * its title and linked to its section by section uuid. Opening one goes to the contact detail with
 * the favourites flag always true. The position argument is not used.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.favourites.FavListFragment;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import java.util.List;

/**
 * The liked Contacts; a tap opens the detail from favourites.
 */
public class FavContactListFragment extends FavListFragment<Contact> {

    public static FavContactListFragment newInstance(Bundle b) {
        FavContactListFragment fragment = new FavContactListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<Contact> loadItems() {
        // Read straight from the data module, with no API fallback.
        return AppContext.getInstance().getDataModule().getLikedContacts();
    }

    @Override
    protected String titleOf(Contact item) {
        return item.getTitle();
    }

    @Override
    protected String sectionUuidOf(Contact item) {
        return item.getSectionUuid();
    }

    @Override
    protected void open(BaseActivity activity, App app, Contact item, Section section, int position) {
        // The favourites flag is fixed at true here, while ContactListFragment passes its
        // argument's flag.
        AppRouter.getInstance().openContactDetail(activity, app, item, section, true);
    }
}

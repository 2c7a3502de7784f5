/*
 * Lists a section's contacts by title. Stored contacts are used unless the update flag "section_"
 * plus the section's uuid is set; otherwise getContacts2 fetches them by that uuid. A tap opens
 * the contact's detail, passing the section and the favourites flag from the arguments.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.Contact;
import com.evdenia.home.sections.ItemListFragment;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import java.util.List;

/**
 * The contacts of a section; a tap opens the contact.
 */
public class ContactListFragment extends ItemListFragment<Contact> {

    public static ContactListFragment newInstance(Bundle b) {
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<Contact> readCache() {
        // The flag key is "section_" plus the uuid, so uuid abc gives section_abc. The HTML page
        // list and the media list use the same form.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getContactsBySectionUuid(section.getUuid());
    }

    @Override
    protected void fetchItems(ApiCallback<Contact> callback) {
        AppContext.getInstance().getNetworkModule().getContacts2(section.getUuid(), callback);
    }

    @Override
    protected String getItemTitle(Contact item) {
        return item.getTitle();
    }

    @Override
    protected void openItem(Contact item) {
        AppRouter.getInstance().openContactDetail(getBaseActivity(), app, item, section, isFavSection);
    }
}

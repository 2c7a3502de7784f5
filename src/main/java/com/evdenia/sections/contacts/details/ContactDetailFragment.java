/*
 * Shows one contact read from the arguments; each non-empty field opens a matching app when
 * tapped. showField hides an empty field. Otherwise it sets the field's text and a click that
 * starts an intent with the given action and URI. The favourite toggle starts from the contact's
 * liked state, and saveLiked writes the new state to the contact and stores it, returning the
 * store's result.
 */
package com.evdenia.sections.contacts.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.home.sections.ItemDetailFragment;
import com.google.android.ads.internal.AppContext;

/**
 * A contact: phone, email, address and website each open their app (dial, mail, map, browser).
 */
public class ContactDetailFragment extends ItemDetailFragment {
    private Contact contact;

    public static ContactDetailFragment newInstance(Bundle b) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.fragment_contact_detail);
        contact = getArguments().getParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED");
        ((TextView) rootView.findViewById(R.id.contactTitle)).setText(contact.getTitle());
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
        showField(R.id.contactPhone, contact.getPhoneNumber(), Intent.ACTION_DIAL, "tel:" + contact.getPhoneNumber());
        showField(R.id.contactEmail, contact.getEmail(), Intent.ACTION_SENDTO, "mailto:" + contact.getEmail());
        // The address is URI-encoded into a geo query, so spaces and commas survive: "Main St 1"
        // becomes q=Main%20St%201.
        showField(R.id.contactAddress, contact.getAddress(), Intent.ACTION_VIEW, "geo:0,0?q=" + Uri.encode(contact.getAddress()));
        showField(R.id.contactWebsite, contact.getWebsite(), Intent.ACTION_VIEW, contact.getWebsite());
        setupFavouriteToggle(contact.isLiked());
        return rootView;
    }

    private void showField(int viewId, String value, String action, String uri) {
        TextView field = rootView.findViewById(viewId);
        // A null or empty value hides the row, so the URI built from it is never used.
        if (TextUtils.isEmpty(value)) {
            field.setVisibility(View.GONE);
            return;
        }
        field.setText(value);
        field.setOnClickListener(v -> {
            try {
                startActivity(new Intent(action, Uri.parse(uri)));
            } catch (ActivityNotFoundException e) {
                AppContext.getInstance().getLogger().error(logTag, "No app for " + uri, e);
            }
        });
    }

    @Override
    protected boolean saveLiked(boolean liked) {
        // The contact object is changed before the save, so it holds the new state even when the
        // save returns false.
        contact.setLiked(liked);
        return AppContext.getInstance().getDataModule().saveContact(contact);
    }
}

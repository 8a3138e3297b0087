/*
 * Opens the sign-up screen for the charity bound to the row; the adapter's context must be an
 * Activity for the cast.
 */
package com.teldeza.app.module.charity;

import android.app.Activity;
import android.view.View;

import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.util.Navigator;

class SignUpClickListener implements View.OnClickListener {

    final CharityListAdapter adapter;
    final Charity charity;

    SignUpClickListener(CharityListAdapter charityListAdapter, Charity charity) {
        adapter = charityListAdapter;
        this.charity = charity;
    }

    @Override
    public void onClick(View view) {
        Navigator.openCharitySignUp((Activity) adapter.context, charity);
    }
}

/*
 * Builds the inherited about page, then hides three of its rows, found by view id, by setting each
 * to View.GONE.
 */
package com.callelin.zipfilemaker.cv;

import android.view.View;

import com.callelin.zipfilemaker.R;

import appbase.AboutPage;

public class CvAbout extends AboutPage{
    public CvAbout(){
        findViewById(R.id.appbase_ll_gp_page).setVisibility(View.GONE);
        findViewById(R.id.appbase_ll_youtube_channel).setVisibility(View.GONE);
        findViewById(R.id.appbase_ll_github).setVisibility(View.GONE);
    }
}

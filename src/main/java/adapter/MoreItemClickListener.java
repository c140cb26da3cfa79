/*
 * Handles a tap on a menu row by looking up the row's MenuItem2 and branching on its getPosition()
 * code. Codes 1 to 5 and 8 start activities inside the app, code 6 opens the app's store listing,
 * code 7 offers a share sheet with promotional text, and any other code does nothing. Every launch
 * goes through the adapter's listener, which must be a ThemeSelectListener; its fragment, or that
 * fragment's activity, starts the intent.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.fragment.ThemeSelectListener;
import com.cyretia.liveline.Activity.Aboutus;
import com.cyretia.liveline.Activity.Contactus;
import com.cyretia.liveline.Activity.Disclaimer;
import com.cyretia.liveline.Activity.FeedBack;
import com.cyretia.liveline.Activity.Ranking;
import com.cyretia.liveline.Activity.Settings;
import commentary.MenuItem2;

import java.util.Objects;

public final class MoreItemClickListener implements View.OnClickListener {
    public final MoreAdapter adapter;
    public final MoreAdapter.MoreViewHolder holder;

    public MoreItemClickListener(MoreAdapter adapter, MoreAdapter.MoreViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MoreAdapter.MoreListener listener=adapter.listener;
        // The position is read when the tap happens, so the item matches the row's current place
        // even if rows moved after binding.
        MenuItem2 item = this.adapter.items.get(this.holder.getAdapterPosition());
        // A null listener passes the cast as null and requireNonNull then throws. A listener of
        // another type throws ClassCastException on this line.
        ThemeSelectListener objListener = (ThemeSelectListener) listener;
        Objects.requireNonNull(objListener);
         // The branch is chosen by the item's own code, not by its row index. A MenuItem2 with
         // code 3 opens Aboutus wherever it sits in the list.
         if (item.getPosition() == 1) {


           objListener.fragment.activity.startActivity(  new Intent(objListener.fragment.activity, Ranking.class));

        }
        else if (item.getPosition() == 2) {
            objListener.fragment.activity.startActivity(new Intent(objListener.fragment.activity, FeedBack.class));

        } else if (item.getPosition() == 3) {
            objListener.fragment.activity.startActivity(new Intent(objListener.fragment.activity, Aboutus.class));

        } else if (item.getPosition() == 4) {
            objListener.fragment.activity.startActivity(new Intent(objListener.fragment.activity, Disclaimer.class));

        } else if (item.getPosition() == 5) {
            objListener.fragment.activity.startActivity (  new Intent(objListener.fragment.activity, Contactus.class));
        } else if (item.getPosition() == 6) {
            String appPackageName = objListener.fragment.requireActivity().getPackageName();

            try {
                // The store app's market scheme is tried first. If no installed app can handle it,
                // startActivity throws ActivityNotFoundException and the catch opens the same
                // listing as a web page instead.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                objListener.fragment.startActivity(goToMarket);
            } catch (ActivityNotFoundException e1) {
                objListener.fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
         }
        else if (item.getPosition() == 7) {
            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "Whoa! Didn't downloaded this app yet?\n\nIf you are a Cricket Fan this app is for you, it covers all the International and Domestic Cricket Matches.\n\nYou will get all the Cricket related information in this app, Like News, Live Scores of Matches, Detailed Scorecards, Commentary, Playing Squads, Past Matches, Team Rankings, Player Rankings, Series Information, Tournament Matches, and so on.\n\nTo download it, tap here:\nhttps://play.google.com/store/apps/details?id=com.cyretia.liveline&hl=en");

            intent.putExtra(Intent.EXTRA_SUBJECT,"Get live cricket score faster than TV or any other media");

            // Wrapping the intent in a chooser makes the system ask which app to share with each
            // time, instead of silently reusing a default.
            objListener.fragment.startActivity(Intent.createChooser(intent, "Share App Link Via :"));

        }else if (item.getPosition() == 8) {
            objListener.fragment.activity.startActivity ( new Intent(objListener.fragment.activity, Settings.class));
        }


    }



}

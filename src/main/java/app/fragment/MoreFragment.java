/*
 * Shows the More tab: a fixed list of menu entries and three theme swatches. onCreateView binds
 * the swatches; onViewCreated fills the RecyclerView with eight MenuItem2 entries given to
 * MoreAdapter with a ThemeSelectListener, then outlines the swatch for the stored theme. Tapping a
 * swatch outlines it, sets ThemeHelper.themeChange, stores the theme name, starts a new
 * MainNewActivity and finishes the current one. onResume clears themeChange again, so the flag
 * stays true only between a swatch tap and the next resume of this fragment.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MoreAdapter;

import commentary.MenuItem2;
import app.util.ThemeHelper;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.Objects;

public class MoreFragment extends Fragment {

    public RecyclerView menuRecycler;
    public ArrayList menuItems;
    public FragmentActivity activity;
    public ImageView blueThemeView,greenThemeView,redThemeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.more_fragment, container, false);
        activity = requireActivity();

        blueThemeView = fragmentView.findViewById(R.id.theme_blue);
        greenThemeView = fragmentView.findViewById(R.id.theme_green);
        redThemeView = fragmentView.findViewById(R.id.theme_red);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize RecyclerView
        menuRecycler = view.findViewById(R.id.lstnewsviewall);
        menuRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Create menu items
        menuItems = new ArrayList();
        // Each entry holds an icon, a label and an integer from 1 to 8 that follows the order of
        // the list.
        menuItems.add(new MenuItem2(R.drawable.ranking, "Ranking", 1));
        menuItems.add(new MenuItem2(R.drawable.feedback, "Feedback", 2));
        menuItems.add(new MenuItem2(R.drawable.about_us, "About Us", 3));
        menuItems.add(new MenuItem2(R.drawable.disclaimer, "Disclaimer", 4));
        menuItems.add(new MenuItem2(R.drawable.contact_us, "Contact Us", 5));
        menuItems.add(new MenuItem2(R.drawable.rate_us, "Rate Us", 6));
        menuItems.add(new MenuItem2(R.drawable.share, "Share App", 7));
        menuItems.add(new MenuItem2(R.drawable.settings, "Settings", 8));

        // The adapter gets menuItems and a listener that holds this fragment.
        MoreAdapter moreAdapter = new MoreAdapter(getActivity(), menuItems, new ThemeSelectListener(this));
        menuRecycler.setAdapter(moreAdapter);

        // requireNonNull throws if no theme is stored; a stored value other than red, blue or
        // green matches no case and leaves all three swatches as the layout draws them.
        switch (Objects.requireNonNull(ThemeHelper.getTheme(activity))) {
            // The chosen swatch gets the oval_stroke outline and the other two a transparent
            // background; the same pattern is used in the click handlers.
            case "red":
                blueThemeView.setBackgroundColor(Color.TRANSPARENT);
                greenThemeView.setBackgroundColor(Color.TRANSPARENT);
                redThemeView.setBackground(ContextCompat.getDrawable(activity, R.drawable.oval_stroke));
                break;
            case "blue":
                blueThemeView.setBackground(ContextCompat.getDrawable(activity, R.drawable.oval_stroke));
                greenThemeView.setBackgroundColor(Color.TRANSPARENT);
                redThemeView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case "green":
                blueThemeView.setBackgroundColor(Color.TRANSPARENT);
                greenThemeView.setBackground(ContextCompat.getDrawable(activity, R.drawable.oval_stroke));
                redThemeView.setBackgroundColor(Color.TRANSPARENT);
                break;
        }

        blueThemeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blueThemeView.setBackground(ContextCompat.getDrawable(activity, R.drawable.oval_stroke));
                greenThemeView.setBackgroundColor(Color.TRANSPARENT);
                redThemeView.setBackgroundColor(Color.TRANSPARENT);

                // The flag is set before the restart; onResume of this fragment resets it to
                // false.
                ThemeHelper.themeChange = true;
                ThemeHelper.setTheme(activity, "blue");

                // The theme name is stored before the new MainNewActivity is started, and finish
                // leaves only the new activity in place.
                activity.setTheme(R.style.ThemeBlue);
                // Restart activity to apply theme
                startActivity(new Intent(activity, MainNewActivity.class));
                activity.finish();
            }
        });

        greenThemeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the blue swatch, with the green outline, name and style.
                blueThemeView.setBackgroundColor(Color.TRANSPARENT);
                greenThemeView.setBackground(ContextCompat.getDrawable(activity, R.drawable.oval_stroke));
                redThemeView.setBackgroundColor(Color.TRANSPARENT);

                ThemeHelper.themeChange = true;
                ThemeHelper.setTheme(activity, "green");

                activity.setTheme(R.style.ThemeGreen);
                // Restart activity to apply theme
                startActivity(new Intent(activity, MainNewActivity.class));
                activity.finish();
            }
        });
        redThemeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the blue swatch, with the red outline, name and style.
                blueThemeView.setBackgroundColor(Color.TRANSPARENT);
                greenThemeView.setBackgroundColor(Color.TRANSPARENT);
                redThemeView.setBackground(ContextCompat.getDrawable(activity, R.drawable.oval_stroke));

                ThemeHelper.themeChange = true;
                ThemeHelper.setTheme(activity, "red");

                activity.setTheme(R.style.ThemeRed);
                // Restart activity to apply theme
                startActivity(new Intent(activity, MainNewActivity.class));
                activity.finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs whenever this fragment resumes, ending the window opened by a swatch tap.
        ThemeHelper.themeChange=false;
    }
}

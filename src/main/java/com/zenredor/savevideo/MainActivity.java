/*
 * Hosts a three-page pager with a tab strip: page 0 is VideoFragment, page 1 is SImageFragment and
 * page 2 is SVideoFragment, with titles taken from TITLES.
 */
package com.zenredor.savevideo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs over the three status screens: recent and saved statuses, saved images, saved videos.
 */
public class MainActivity extends AppCompatActivity {

    private static final String[] TITLES = {"Status", "Images", "Videos"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new VideoFragment();
                }
                // Every position other than 0 and 1 falls through to SVideoFragment, and getCount
                // limits positions to 2.
                return position == 1 ? new SImageFragment() : new SVideoFragment();
            }

            @Override
            public int getCount() {
                // The page count follows TITLES, so adding a title needs a matching case in
                // getItem.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per page from getPageTitle and keeps tab taps and
        // swipes in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}

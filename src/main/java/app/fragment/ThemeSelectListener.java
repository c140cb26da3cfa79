package app.fragment;

import adapter.MoreAdapter;

/**
 * Item listener handed to the more-menu adapter
 */

 public final class ThemeSelectListener implements MoreAdapter.MoreListener {
        public final MoreFragment fragment;

        public ThemeSelectListener(MoreFragment fragment) {
            this.fragment = fragment;
        }


    }

/*
 * Applies database child events to the news list of a NewsFragment, reached through the
 * NewsLoadTask passed in. An added child becomes a News with the snapshot key and fromAPI false,
 * unless a database story with that key is already listed. A changed child replaces the entry with
 * the same key at its index, and a removed child drops it. After each change showNews redraws the
 * list and the list view is made visible. Every handler catches and logs any exception, so one bad
 * snapshot does not stop later events; moves and cancellations do nothing.
 */
package app.fragment;

import android.view.View;

import com.google.firebase.database.ChildEventCallback;
import com.google.firebase.database.DataSnapshot;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for news child events
 */

 public final class NewsChildListener implements ChildEventCallback {

        /**
         * Only its fragment field is used, to reach newsItems, the two views and the activity.
         */
        public final NewsFragment.NewsLoadTask callback;

        public NewsChildListener(NewsFragment.NewsLoadTask callback) {
            this.callback = callback;
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot) {
            try {
                // getValue maps the snapshot onto News and gives null for an empty node, which is
                // skipped.
                News news = dataSnapshot.getValue(News.class);
                if (news != null) {
                    if (dataSnapshot.getKey() != null) {
                        news.setKey(dataSnapshot.getKey());
                        news.setFromAPI(false);
                    }
                    // A story already listed (a listener added again) is not listed twice
                    for (News listed : callback.fragment.newsItems) {
                        // Only database entries (fromAPI false) are compared, so an API story with
                        // the same key does not block the database one.
                        if (!listed.isFromAPI() && news.getKey().equals(listed.getKey())) return;
                    }
                    callback.fragment.newsItems.add(news);
                    NewsFragment.showNews(callback.fragment);
                    callback.fragment.newsList.setVisibility(View.VISIBLE);
                    callback.fragment.emptyLayout.setVisibility(View.GONE);
                    if (!callback.fragment.newsItems.isEmpty() && callback.fragment.newsItems.size() > 0) {
                        callback.fragment.emptyLayout.setVisibility(View.GONE);
                        callback.fragment.newsList.setVisibility(View.VISIBLE);

                    } else {
                        callback.fragment.emptyLayout.setVisibility(View.VISIBLE);
                        callback.fragment.newsList.setVisibility(View.GONE);
                    }
                    ((MainNewActivity) callback.fragment.activity).removeProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot) {
            try {
                News news = dataSnapshot.getValue(News.class);
                if (news != null) {
                    if (dataSnapshot.getKey() != null) {
                        news.setKey(dataSnapshot.getKey());
                    }
                    if (callback.fragment.newsItems != null) {
                        // Index i comes from a copy, and remove then add at that index keeps the
                        // story's position: keys a, b, c with a change to b replace index 1,
                        // giving a, b', c.
                        List<News> newsList = new ArrayList<>(callback.fragment.newsItems);
                        for (int i = 0; i < newsList.size(); i++) {
                            if (newsList.get(i).getKey().equals(news.getKey())) {
                                callback.fragment.newsItems.remove(i);
                                // A replaced story is marked as coming from the database, even if
                                // the entry it replaces came from the API.
                                news.setFromAPI(false);
                                callback.fragment.newsItems.add(i, news);
                            }
                        }
                    }
                    NewsFragment.showNews(callback.fragment);
                    callback.fragment.newsList.setVisibility(View.VISIBLE);
                    callback.fragment.emptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            try {
                News news = dataSnapshot.getValue(News.class);
                if (news != null) {
                    if (dataSnapshot.getKey() != null) {
                        news.setKey(dataSnapshot.getKey());
                    }
                    if (callback.fragment.newsItems != null) {
                        // Index i comes from the copy; with one entry per key exactly that entry
                        // leaves newsItems, so keys a, b, c with b removed leave a, c.
                        List<News> newsList = new ArrayList<>(callback.fragment.newsItems);
                        for (int i = 0; i < newsList.size(); i++) {
                            if (newsList.get(i).getKey().equals(news.getKey())) {
                                callback.fragment.newsItems.remove(i);
                            }
                        }
                    }
                    NewsFragment.showNews(callback.fragment);
                    callback.fragment.newsList.setVisibility(View.VISIBLE);
                    callback.fragment.emptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A moved child leaves the list order as it is.
         */
        @Override
        public void onChildMoved() { }

        /**
         * A cancelled query leaves the list and the progress dialog as they are.
         */
        @Override
        public void onCancelled() { }
    }

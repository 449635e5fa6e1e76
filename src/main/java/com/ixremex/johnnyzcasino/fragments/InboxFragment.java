/*
 * Shows the inbox for the selected site in a swipe-to-refresh list and opens a detail fragment
 * when a row is tapped. Loading has two stages. First, loadMessages asks InboxManager to fetch the
 * site's messages over the network. On success, showInboxData subscribes to InboxManager's stored
 * inbox for the site and, after a delay, pushes the list into the adapter on the main thread. The
 * messages field is shared by that step, the empty-text check and the click handler, which indexes
 * into it by position. inboxLoaded, set on the first successful fetch, lets onResume skip the
 * network and only redisplay stored data.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.inboxlibrary.entity.MessageDetailEntity;
import com.calsarel.inboxlibrary.manager.InboxManager;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.adapter.InboxAdapter;
import com.ixremex.johnnyzcasino.customviews.CustomTextView;
import com.ixremex.johnnyzcasino.listeners.ItemClickListener;
import com.ixremex.johnnyzcasino.listeners.ScrollStateListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.interfaces.ResponseCallback;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InboxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefresh;
    private CustomTextView emptyText;
    private InboxAdapter adapter;
    private String title = "";
    /**
     * Starts as an empty list, not null, so updateEmptyView works before any data arrives; each
     * delivery replaces it rather than adding to it.
     */
    private List<MessageDetailEntity> messages = new ArrayList<>();
    private boolean fromNotification = false;
    private int messageId = 0;
    /**
     * Delays in milliseconds before delivered messages are applied. showInboxData uses longDelayMs
     * when passed true and shortDelayMs when passed false.
     */
    private int longDelayMs = 230;
    private int shortDelayMs = 40;
    /**
     * Set only on a successful fetch and never cleared, so once it is true, onResume stops calling
     * loadMessages.
     */
    private boolean inboxLoaded = false;

    /**
     * onCreate reads MessageId and fromNotification back only when screen_title is present as
     * well.
     */
    public static InboxFragment newInstance(String screenTitle, boolean fromNotification, int messageId) {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        args.putString("screen_title", screenTitle);
        args.putInt("MessageId", messageId);
        args.putBoolean("fromNotification", fromNotification);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadMessages() {
        // Final so the callbacks can use it; it holds InboxManager's once-called state for the
        // site as it was when the request started.
        final boolean firstLoad = !InboxManager.getInstance().isInboxCalledOnce(mContext, selectedSiteId);
        if (firstLoad) {
            emptyText.setVisibility(View.INVISIBLE);
            showProgress();
        }

        // The request uses the site from CasinoSettings, together with the player data
        // CasinoUserManager holds for selectedSiteId and the user id.
        InboxManager.getInstance().getMessageList(mContext,
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext),
                6,
                CasinoUserManager.getInstance().getPlayerData(mContext, selectedSiteId),
                CasinoUserManager.getInstance().getUserId(mContext),
                "YOUR_APP_ID", new ResponseCallback() {
                    @Override
                    public void onError(NetError netError) {
                        // The error is logged before the isAdded check, so it is recorded even
                        // when the fragment is already detached.
                        NetworkUtils.logError(mContext, netError);
                        if (!isAdded()) {
                            return;
                        }

                        if (firstLoad) {
                            hideProgress();
                        }

                        // Stops the swipe spinner in case this load came from a pull to refresh;
                        // the null check skips it when the layout is not bound.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        manageError(netError, firstLoad, new ScrollStateListener() {
                            @Override
                            public void onScrollStart() {
                                loadMessages();
                            }

                            @Override
                            public void onScrollEnd() {
                                updateEmptyView();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        if (!isAdded()) {
                            return;
                        }

                        // Marked loaded before showInboxData, so the call below passes true and
                        // the list is applied after longDelayMs.
                        inboxLoaded = true;

                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        if (firstLoad) {
                            hideProgress();
                        }

                        showInboxData(inboxLoaded);
                    }
                });
    }

    private void showInboxData(boolean firstLoad) {
        // short delay until the inbox has been loaded, longer one afterwards
        int delay = !firstLoad ? shortDelayMs : longDelayMs;
        // Work is subscribed on the io scheduler and results are observed on the main thread, so
        // the list arrives where views may be touched.
        InboxManager.getInstance().getSelectedSiteInboxData(CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    public void onMessagesLoaded(final List<MessageDetailEntity> messageList) {
                        // new Handler() binds to the current thread's looper, which is the main
                        // thread here because of observeOn, so the runnable also runs there after
                        // delay milliseconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The field is swapped before the adapter is updated, so the click
                                // handler's messages.get(position) reads the same list the adapter
                                // shows.
                                messages = messageList;
                                adapter.setMessages(messages);
                                updateEmptyView();
                                ((DashboardActivity) mActivity).refreshUnreadCount();
                            }
                        }, delay);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object messages) {
                        // Each emission is cast to a whole message list. Because onError and
                        // onComplete are empty, a failed read leaves the current list on screen.
                        onMessagesLoaded((List<MessageDetailEntity>) messages);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void updateEmptyView() {
        // The empty text shows only when the last delivered list is empty, or when nothing has
        // been delivered yet and the initial empty list is still in place.
        emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showProgress() {
        ((DashboardActivity) mActivity).showProgress();
    }

    private void hideProgress() {
        ((DashboardActivity) mActivity).hideProgress();
    }

    @Override
    public String getFragmentTitle() {
        return title;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_inbox;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

        RelativeLayout rlMain = (RelativeLayout) mView.findViewById(R.id.rlFragmentMain);

        int backgroundColor = NetworkUtils.getSiteBackground(mContext, selectedSiteId);
        rlMain.setBackgroundResource(backgroundColor);

        TextView txtScreenTitle = (TextView) v.findViewById(R.id.txtScreenTitle);
        txtScreenTitle.setText(title);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerInbox);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshInbox);
        emptyText = (CustomTextView) v.findViewById(R.id.emptyTextInboxList);

        emptyText.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_no_message),
                getString(R.string.msg_no_messages_available),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());

        // When opened from a notification, the message id from the arguments is handed to the
        // activity before the list is built.
        if (fromNotification) {
            ((DashboardActivity) mActivity).showErrorFragment(messageId);
        }

        // The adapter starts with an empty list; showInboxData fills in the rows later.
        adapter = new InboxAdapter(mContext, new ArrayList<MessageDetailEntity>(), new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ((DashboardActivity) mContext).showFragment(InboxDetailFragment.newInstance(messages.get(position), 0), 2, "");
            }
        });
        recyclerView.setAdapter(adapter);

        AnalyticsTracker.trackScreen(mContext, "Inbox");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null && data.containsKey("screen_title")) {
            title = getArguments().getString("screen_title");
            // Notification extras are read only when both keys exist, and only inside the
            // screen_title check, so without a title they keep their defaults of false and 0.
            if (data.containsKey("fromNotification") && data.containsKey("MessageId")) {
                fromNotification = data.getBoolean("fromNotification", false);
                messageId = data.getInt("MessageId");
            }
        }
    }

    @Override
    public void onRefresh() {
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stored data is shown on every resume; the network is queried only until the first
        // successful load.
        showInboxData(inboxLoaded);

        if (!inboxLoaded) {
            loadMessages();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setListeners() {
        // swipeRefresh must already be bound by initView when this runs, or the listener cannot be
        // attached.
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void setCurrentCasino() {
    }
}

/*
 * Shows a searchable list of slots for the selected casino site, with a horizontal bar of
 * denomination chips that narrows the list. On the first view setup, loadSlots reads slots from
 * the local store through prepareSlotData, or fetches them from the network first. A successful
 * fetch calls loadSlots again, so data always reaches the adapters through prepareSlotData. Typing
 * filters the slot adapter by name, and toggling chips filters it by the selected denomination
 * names. Every filter returns a visible count that updateEmptyState uses to swap the empty message
 * and the fast scroller. The chip checked states, the selected names and the cached slot and
 * denomination lists are shared between the adapters, the toggle handler and view rebuilds.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.slotfinderlibrary.entity.DenomEntity;
import com.calsarel.slotfinderlibrary.entity.SlotItemEntity;
import com.calsarel.slotfinderlibrary.interfaces.GetSlotFinderCallback;
import com.calsarel.slotfinderlibrary.interfaces.SlotDataManagerCallback;
import com.calsarel.slotfinderlibrary.manager.SlotFinderManager;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.adapter.DenomAdapter;
import com.ixremex.johnnyzcasino.adapter.SlotFinderAdapter;
import com.ixremex.johnnyzcasino.customviews.recycler.CustomLinearLayoutManager;
import com.ixremex.johnnyzcasino.customviews.recycler.MessageListDivider;
import com.ixremex.johnnyzcasino.customviews.recycler.RecyclerViewFastScroller;
import com.ixremex.johnnyzcasino.customviews.recycler.SpacingItemDecoration;
import com.ixremex.johnnyzcasino.customviews.recycler.StickyHeaderDecoration;
import com.ixremex.johnnyzcasino.listeners.ScrollStateListener;
import com.ixremex.johnnyzcasino.listeners.ToggleListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import java.util.ArrayList;
import java.util.List;

public class SlotFinderFragment extends BaseFragment implements View.OnClickListener, TextWatcher, ToggleListener {

	/**
	 * Read from the "screen_title" argument in onCreate, which runs before initView passes it to
	 * the slot adapter and the header text.
	 */
	private String title = "";
	private EditText searchEdit;
	private TextView emptyView;
	private LinearLayoutManager layoutManager;
	private ImageView clearSearchButton;
	private RecyclerView slotRecyclerView;
	private RecyclerView denomRecyclerView;
	private RecyclerViewFastScroller fastScroller;
	private ProgressBar progressBar;

	/**
	 * Maps chip index to checked. prepareSlotData creates it and hands it to denomAdapter, so a
	 * write here shows in the bar after notifyDataSetChanged.
	 */
	private SparseBooleanArray checkedStates;
	private SlotFinderAdapter slotAdapter;
	/**
	 * Labels of the chips that are on. While this list is non-empty, the denomination filter is
	 * used instead of the name filter.
	 */
	private List<String> selectedDenomNames = new ArrayList<>();
	/**
	 * Last loaded slots. initView hands them to a new adapter when the view is rebuilt without
	 * reloading.
	 */
	private List<SlotItemEntity> slotItems = new ArrayList<>();
	private DenomAdapter denomAdapter;
	private List<DenomEntity> denoms = new ArrayList<>();
    private int siteId;

    /**
     * The title goes into the arguments under "screen_title", the key onCreate reads back.
     */
    public static SlotFinderFragment newInstance(String screenTitle) {
        SlotFinderFragment fragment = new SlotFinderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("screen_title", screenTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the local store when it holds slots for siteId. Otherwise it fetches them, and the
     * fetch's onSuccess re-enters this method.
     */
    private void loadSlots() {
        if(SlotFinderManager.getInstance().isSlotAvailableInDB(siteId)) {
            prepareSlotData();
        }else{
            fetchSlotFinderList();
        }
    }

    /**
     * Zero rows shows the empty message and hides the fast scroller. Any other count does the
     * reverse; for example, 3 hides the message and shows the scroller.
     */
    private void updateEmptyState(int count){
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        fastScroller.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private void fetchSlotFinderList(){
        // Only when slots were never requested for the site does the search box hide and the
        // spinner show. The same flag is passed to manageError.
        final boolean isFirstTimeLoad = !SlotFinderManager.getInstance().isSlotCalledOnce(mContext, selectedSiteId);
        if(isFirstTimeLoad) {
            searchEdit.setVisibility(View.GONE);
            emptyView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        SlotFinderManager.getInstance().getSlotFinderList(mActivity, siteId, 6, "com.calsarel.clubz",
                CasinoUserManager.getInstance().getUserId(mContext),
                new GetSlotFinderCallback() {
                    @Override
                    public void onError(NetError error) {
                        Logger.getInstance().log("@@@", "onError message :: " + error.getMessage() + ", errorCode :: " + error.getErrorCode() + ", errorBody :: " + error.getErrorBody() +
                                ", errorBody :: " + error.getErrorDetail());
                        // The callback can arrive after the fragment is detached, when touching
                        // views or calling getString would fail, so it stops there.
                        if(!isAdded())return;
                        progressBar.setVisibility(View.GONE);
                        // The listener is used as a pair of actions: onScrollStart retries this
                        // fetch and onScrollEnd shows the empty message.
                        manageError(error, isFirstTimeLoad, new ScrollStateListener() {
                            @Override
                            public void onScrollStart() {
                                fetchSlotFinderList();
                            }

                            @Override
                            public void onScrollEnd() {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // Same detach guard as in onError. loadSlots now finds the fetched data in
                        // the store.
                        if(!isAdded())return;
                        progressBar.setVisibility(View.GONE);
                        loadSlots();
                    }
                });
    }

	private void prepareSlotData(){
        SlotFinderManager.getInstance().prepareSlotFinderData(mContext, siteId, new SlotDataManagerCallback() {
            @Override
            public void onError() {
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<SlotItemEntity> slots, List<DenomEntity> denoms) {
                // A null list becomes empty so the calls below work. An empty list keeps the
                // search box hidden.
                if(slots == null){
                    slots = new ArrayList<>();
                }
                searchEdit.setVisibility(slots.isEmpty()?View.GONE:View.VISIBLE);
                // A fresh array clears every chip selection after a reload. It is shared with
                // denomAdapter before the slots are set.
                checkedStates = new SparseBooleanArray();
                checkedStates.clear();
                denomAdapter.setData(denoms, checkedStates);
                slotAdapter.setSlots(slots);
                // Re-applies the current search text so a reload keeps the user's filter. For
                // example, text matching 2 slots gives count 2 and hides the empty message.
                int count = slotAdapter.filterByName(searchEdit.getText().toString().trim());
                updateEmptyState(count);
                layoutManager.scrollToPositionWithOffset(0, 0);

                // The qualifier is needed because the callback parameter denoms shadows the field.
                SlotFinderFragment.this.denoms = denoms;
                slotItems = slots;
            }
        });
    }

	@Override
	public String getFragmentTitle() {
		return title;
	}

	@Override
	public int setContentView() {
		return R.layout.fragment_slot;
	}
	
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		progressBar = view.findViewById(R.id.progressBar);
		slotRecyclerView = view.findViewById(R.id.recyclerViewSlot);
		fastScroller = view.findViewById(R.id.fastscroller);
		denomRecyclerView = view.findViewById(R.id.recyclerViewDenom);
		emptyView = view.findViewById(R.id.txtEmptyView);
        // siteId must be set here, before it is used for the empty message and by loadSlots below.
        siteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity);
        MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_no_result_found)
                ,getString(R.string.no_result_found)
                , getString(R.string.dialog_title_default)
                , siteId);
		emptyView.setText(mobileMessage.getMessage());
		clearSearchButton = view.findViewById(R.id.ivClose);
		searchEdit = view.findViewById(R.id.edtSearch);
		searchEdit.setVisibility(View.GONE);
		searchEdit.requestFocus();
		// The search action only hides the keyboard, because onTextChanged has already filtered.
		// It returns true to consume that action and false to leave other actions to the default
		// handling.
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					return true;
				}
				return false;
			}
		});

        setHasOptionsMenu(true);
        slotRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(mActivity);
		slotRecyclerView.setLayoutManager(layoutManager);
		slotRecyclerView.addItemDecoration(new MessageListDivider(mActivity));
		// The adapter has to exist first because StickyHeaderDecoration is built from it.
		slotAdapter = new SlotFinderAdapter( mActivity, title);
		StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(slotAdapter);
		slotRecyclerView.setAdapter(slotAdapter);
		// Index 1 puts the sticky headers after the divider at index 0, so they draw after it.
		slotRecyclerView.addItemDecoration(headerDecoration, 1);

        fastScroller.setRecyclerView(slotRecyclerView);
        fastScroller.setBubbleAndHandleLayout(R.layout.recycler_view_fast_scroller_fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        denomRecyclerView.setVisibility(View.VISIBLE);
        denomRecyclerView.setHasFixedSize(false);

        denomRecyclerView.addItemDecoration(new SpacingItemDecoration(0));
        CustomLinearLayoutManager denomLayoutManager = new CustomLinearLayoutManager(mContext);
        denomLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        denomLayoutManager.setAutoMeasureEnabled(false);

        denomRecyclerView.setLayoutManager(denomLayoutManager);
        denomRecyclerView.setItemAnimator(new DefaultItemAnimator());

        denomAdapter = new DenomAdapter(this, denomRecyclerView);
        denomRecyclerView.setAdapter(denomAdapter);
        // On a view rebuild this gives the new adapters the cached denominations, checked states
        // and slots. On first creation the lists are still empty.
        denomAdapter.setData(denoms, checkedStates);
        slotAdapter.setSlots(slotItems);

		TextView txtScreenTitle = (TextView) view.findViewById(R.id.txtScreenTitle);
		txtScreenTitle.setText(title);
		txtScreenTitle.setSelected(true);

        // Loads only on the first view setup. Later rebuilds rely on the cached lists handed over
        // just above.
        if(!isViewInitiated){
            loadSlots();
        }
        AnalyticsTracker.trackScreen(mContext, "Slot Finder");
	}

	@Override
	public void setListeners() {
		clearSearchButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(this);
	}

    @Override
    public void setCurrentCasino() {

    }

    @Override
    public void onToggled(boolean isFlipped) {
    }

    /**
     * text is the chip label and index is its position. A label equal to R.string.clear, ignoring
     * case, drops every selection, returns to the name filter and scrolls to the top. Any other
     * label flips its chip. For example, tapping A at index 0 gives {0: true} and names [A], then
     * filterByDenoms([A]). Tapping A again sets it false and empties the names, so the current
     * search text is used again.
     */
    public void onDenomToggled(String text, int index) {
        if(!text.equalsIgnoreCase(getString(R.string.clear))) {
            // SparseBooleanArray.get returns false for a missing key, so the first tap on a chip
            // turns it on.
            checkedStates.put(index, !checkedStates.get(index));
            denomAdapter.notifyDataSetChanged();
            if (checkedStates.get(index)) {
                selectedDenomNames.add(text);
            } else {
                selectedDenomNames.remove(text);
            }

            // While any chip is on, the search text is ignored.
            int count = selectedDenomNames.isEmpty() ? slotAdapter.filterByName(searchEdit.getText().toString().trim()) : slotAdapter.filterByDenoms(selectedDenomNames);
            updateEmptyState(count);
        }else{
            checkedStates.clear();
            denomAdapter.notifyDataSetChanged();
            selectedDenomNames.clear();
            int count = slotAdapter.filterByName(searchEdit.getText().toString().trim());
            updateEmptyState(count);
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("screen_title")) {
                Bundle args = getArguments();
                title = args.getString("screen_title");
            }
        }
    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (Activity) context;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((DashboardActivity)mActivity).registerKeyboardListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivClose:
				// Setting empty text fires onTextChanged, which hides this button and filters with
				// the empty text.
				searchEdit.setText("");
				break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// INVISIBLE, not GONE, keeps the button's space in the layout while the box is empty.
		clearSearchButton.setVisibility(s.toString().length()>0 ? View.VISIBLE : View.INVISIBLE);
        int filterCount = slotAdapter.filterByName( s.toString());
        updateEmptyState(filterCount);
	}
}

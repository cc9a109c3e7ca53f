/*
 * Searches the signed-in user's collected items, either by a typed keyword or by one of five
 * content categories, and shows the results in a list with several row templates. While no search
 * is shown, a header of category buttons sits above the list. Pressing Enter, tapping a category
 * button, or typing a category label sets searchType and mKeyWord, removes the header and
 * refreshes the list helper. The data source reads those two fields to pick the API query, then
 * gives each returned Collect a view type based on its origin and media. Clearing the input brings
 * back the header and empties the list, and a playing voice item is stopped whenever results are
 * replaced or the screen stops.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.bean.MyCollectList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.SearchCollectConfig;
import com.t20000.lvji.tpl.SearchCollectEmptyTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectChatImageTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectChatTextTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectChatVoiceTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleImageTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleSingleImageTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleSingleVideoTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleTextTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleVideoTpl;
import com.t20000.lvji.util.AudioPlayUtil;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

/**
 * 搜索收藏页
 */

public class SearchCollectActivity extends BaseListActivity implements View.OnClickListener{

	/**
	 * View-type ids. Each id is also its template's index in onListViewTypeClassesReady, so the
	 * values must stay contiguous from 0 to 8.
	 */
	public static final int TPL_CIRCLE_IMAGE = 1;
	public static final int TPL_CIRCLE_TEXT = 2;
	public static final int TPL_CIRCLE_VIDEO = 3;
	public static final int TPL_CIRCLE_SINGLE_IMAGE = 4;
	public static final int TPL_CIRCLE_SINGLE_VIDEO = 5;
	public static final int TPL_CHAT_TEXT = 6;
	public static final int TPL_CHAT_IMAGE = 7;
	public static final int TPL_CHAT_VOICE = 8;
	public static final int TPL_NOT_RESULT = 0;

	/**
	 * Adapter tag holding the list position of the voice item that is playing, or -1 when none is;
	 * stopPlay reads it.
	 */
	public static final String KEY_VOICE_PLAY_INDEX = "voicePlayIndex";

	/**
	 * Category codes sent to the API as its type filter; TYPE_NO_TYPE instead means a keyword
	 * search.
	 */
	private static final String TYPE_IMAGE = "1";
	private static final String TYPE_TEXT = "2";
	private static final String TYPE_DYNAMIC = "3";
	private static final String TYPE_VOICE = "4";
	private static final String TYPE_VIDEO = "5";
	private static final String TYPE_NO_TYPE = "-1";

	private SearchCollectConfig config;

	@BindView(R.id.input) EditText input;
	@BindView(R.id.clearInput) ImageView clearInput;
	@BindView(R.id.cancel) TextView cancel;
	/**
	 * Keyword sent by the data source in keyword mode; when it is empty, load returns an empty
	 * list without calling the API.
	 */
	private String mKeyWord = "";
	/**
	 * Chooses between keyword search (TYPE_NO_TYPE) and category search in load.
	 */
	private String searchType = TYPE_NO_TYPE;

	/**
	 * Row of category buttons that is shown above the list only while no search is active.
	 */
	private View headView;


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The input text is saved through the config rather than the Bundle, and the config is
		// created here if it does not exist yet.
		if (config == null){
			config = ConfigFactory.create(SearchCollectConfig.class);
		}
		String key = input == null ? "":input.getText().toString();
		config.saveInput(key);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Falls back to a direct view lookup when the bound field is still null.
		if (input == null){
			input = (EditText) findView(R.id.input);
		}
		if (config == null){
			config = ConfigFactory.create(SearchCollectConfig.class);
		}
		String key = config.getInput();
		input.setText(key);
		// Puts the cursor after the restored text.
		input.setSelection(key.length());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops any voice item still playing once the screen is no longer visible.
		stopPlay();
	}

	@Override
	public int onLayoutId() {
		return R.layout.activity_search_collect;
	}

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		config = ConfigFactory.create(SearchCollectConfig.class);
		// When the field becomes empty, the search resets: the category is cleared, the list is
		// emptied, and the header is removed and added again, so exactly one copy remains.
		input.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)){
					clearInput.setVisibility(View.GONE);
					searchType = TYPE_NO_TYPE;
					if (listView.getHeaderViewsCount() != 0) {
						listView.removeHeaderView(headView);
					}
					listView.addHeaderView(headView);
					listViewData.clear();
					listViewAdapter.notifyDataSetChanged();
				} else {
					clearInput.setVisibility(View.VISIBLE);
				}
			}
		});
		input.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returns searchKeyWord's result, so the key is consumed only when a non-empty
				// query actually starts.
				if (keyCode == KeyEvent.KEYCODE_ENTER){
					searchType = TYPE_NO_TYPE;
					TDevice.hideSoftKeyboard(input);
					return searchKeyWord(input.getText().toString());
				}
				return false;
			}
		});
	}

	/**
	 * Also receives clicks from the header's category buttons, which onListViewReady registers
	 * with this activity.
	 */
	@OnClick({R.id.clearInput, R.id.cancel})
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.clearInput:
				// setText may already re-add the header through the text watcher, so the count
				// check below keeps it to a single copy.
				input.setText("");
				mKeyWord = "";
				searchType = TYPE_NO_TYPE;
				listViewData.clear();
				listViewAdapter.notifyDataSetChanged();
				stopPlay();
				if (listView.getHeaderViewsCount() == 0){
					listView.addHeaderView(headView);
				}
				break;
			case R.id.cancel:
				finish();
				break;
			case R.id.imageType:
			case R.id.textType:
			case R.id.dynamicType:
			case R.id.voiceType:
			case R.id.videoType:
				// Each category button writes its label into the input. If that label is later
				// submitted with Enter, searchKeyWord maps it back to the same category.
				if (view.getId() == R.id.imageType){
					searchType = TYPE_IMAGE;
					input.setText("图片");
				} else if (view.getId() == R.id.textType){
					searchType = TYPE_TEXT;
					input.setText("文字");
				} else if (view.getId() == R.id.dynamicType){
					searchType = TYPE_DYNAMIC;
					input.setText("动态");
				} else if (view.getId() == R.id.voiceType){
					searchType = TYPE_VOICE;
					input.setText("语音");
				} else if (view.getId() == R.id.videoType){
					searchType = TYPE_VIDEO;
					input.setText("视频");
				}
				listView.removeHeaderView(headView);
				TDevice.hideSoftKeyboard(input);
				// Category searches send a null keyword, so the old keyword is dropped. The list
				// is emptied before the refresh so earlier results are not shown during loading.
				mKeyWord = "";
				input.setSelection(input.getText().toString().length());
				listViewData.clear();
				listViewAdapter.notifyDataSetChanged();
				listViewHelper.refresh();
				stopPlay();
				break;
		}
	}

	@Override
	public IDataSource onListViewDataSourceReady() {
		return new BaseListDataSource(_activity) {
			@Override
			protected ArrayList load(int page) throws Exception {
				MyCollectList myCollectList;
				ArrayList collectArrayList = new ArrayList<>();
				if (searchType.equals(TYPE_NO_TYPE)) {
					if (TextUtils.isEmpty(mKeyWord))
						return collectArrayList;
					myCollectList = ApiClient.getApi().getMyCollectList(mKeyWord, page + "", 14 + "", null, AuthHelper.getInstance().getUserId());
				} else {
					myCollectList = ApiClient.getApi().getMyCollectList(null, page + "", 14 + "", searchType, AuthHelper.getInstance().getUserId());
				}
				if (myCollectList.isOK()){
					// An empty page becomes a single ObjectWrapper message row. In keyword mode
					// its text quotes the current input.
					if (myCollectList.getContent().size() == 0){
						if (searchType.equals(TYPE_NO_TYPE))
							collectArrayList.add(0, new ObjectWrapper("未找到含“" +input.getText().toString()+ "”"));
						else
							collectArrayList.add(0, new ObjectWrapper("未找到"));
						return collectArrayList;
					} else {
						for (int i = 0; i < myCollectList.getContent().size(); i++) {
							// For origin "1" the media decides the type, with pictures checked
							// before videos. A picture with no text gives single image, a video
							// with no text gives single video, a picture with text gives image,
							// any other video gives video, and everything else gives text. For
							// example, an item with a picture name and text "hi" reaches the third
							// branch and gets TPL_CIRCLE_IMAGE.
							if (myCollectList.getContent().get(i).getFrom().getType().equals("1")){
								Collect collect = myCollectList.getContent().get(i);
								if (collect.getPic() != null && !TextUtils.isEmpty(collect.getPic().getPicName()) && TextUtils.isEmpty(collect.getText())){
									collect.setViewType(TPL_CIRCLE_SINGLE_IMAGE);
									collectArrayList.add(collect);
								} else if (collect.getVideo() != null && !TextUtils.isEmpty(collect.getVideo().getVideoName()) && TextUtils.isEmpty(collect.getText())){
									collect.setViewType(TPL_CIRCLE_SINGLE_VIDEO);
									collectArrayList.add(collect);
								} else if (collect.getPic() != null && !TextUtils.isEmpty(collect.getPic().getPicName()) && !TextUtils.isEmpty(collect.getText())){
									collect.setViewType(TPL_CIRCLE_IMAGE);
									collectArrayList.add(collect);
								} else if (collect.getVideo() != null && !TextUtils.isEmpty(collect.getVideo().getVideoName())){
									collect.setViewType(TPL_CIRCLE_VIDEO);
									collectArrayList.add(collect);
								} else {
									collect.setViewType(TPL_CIRCLE_TEXT);
									collectArrayList.add(collect);
								}
							} else if (myCollectList.getContent().get(i).getFrom().getType().equals("2")){
								Collect collect = myCollectList.getContent().get(i);
								if (collect.getAudio() != null && !TextUtils.isEmpty(collect.getAudio().getVoiceName())){
									collect.setViewType(TPL_CHAT_VOICE);
									collectArrayList.add(collect);
								} else if (collect.getPic() != null && !TextUtils.isEmpty(collect.getPic().getPicName())){
									collect.setViewType(TPL_CHAT_IMAGE);
									collectArrayList.add(collect);
								} else {
									collect.setViewType(TPL_CHAT_TEXT);
									collectArrayList.add(collect);
								}
							}
						}
					}
				} else {
					// A failed response is passed to the app context's error handler, and the
					// empty list is returned.
					ac.handleErrorCode(_activity, myCollectList.status, myCollectList.msg);
				}
				return collectArrayList;
			}
		};
	}

	@java.lang.SuppressWarnings("unchecked")
	@Override
	public void onListViewReady() {
		// stopPlay casts this tag to int, so it must be set before any stopPlay call can run.
		listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
		// With pull-to-refresh and pull-to-load both off, loads only happen through
		// listViewHelper.refresh.
		listViewHelper.getLoadMoreView().showNomore();
		pulltoRefreshListView.setPullRefreshEnabled(false);
		pulltoRefreshListView.setPullLoadEnabled(false);
		// The header's five buttons route to onClick, which sets the matching category.
		headView = View.inflate(_activity, R.layout.item_collect_type, null);
		listView.addHeaderView(headView);
		TextView imageTypeTv = (TextView) headView.findViewById(R.id.imageType);
		TextView textTypeTv = (TextView) headView.findViewById(R.id.textType);
		TextView dynamicTypeTv = (TextView) headView.findViewById(R.id.dynamicType);
		TextView voiceTypeTv = (TextView) headView.findViewById(R.id.voiceType);
		TextView videoTypeTv = (TextView) headView.findViewById(R.id.videoType);
		imageTypeTv.setOnClickListener(this);
		textTypeTv.setOnClickListener(this);
		dynamicTypeTv.setOnClickListener(this);
		voiceTypeTv.setOnClickListener(this);
		videoTypeTv.setOnClickListener(this);
	}

	@Override
	public ArrayList<Class> onListViewTypeClassesReady() {
		// ArrayList.add(index, e) requires index <= size, so these calls must stay in ascending id
		// order; each class's position is its view type.
		ArrayList<Class> typeClasses = new ArrayList<Class>();
		typeClasses.add(TPL_NOT_RESULT, SearchCollectEmptyTpl.class);
		typeClasses.add(TPL_CIRCLE_IMAGE, MyCollectCircleImageTpl.class);
		typeClasses.add(TPL_CIRCLE_TEXT, MyCollectCircleTextTpl.class);
		typeClasses.add(TPL_CIRCLE_VIDEO, MyCollectCircleVideoTpl.class);
		typeClasses.add(TPL_CIRCLE_SINGLE_IMAGE, MyCollectCircleSingleImageTpl.class);
		typeClasses.add(TPL_CIRCLE_SINGLE_VIDEO, MyCollectCircleSingleVideoTpl.class);
		typeClasses.add(TPL_CHAT_TEXT, MyCollectChatTextTpl.class);
		typeClasses.add(TPL_CHAT_IMAGE, MyCollectChatImageTpl.class);
		typeClasses.add(TPL_CHAT_VOICE, MyCollectChatVoiceTpl.class);
		return typeClasses;
	}

	/**
	 * A query equal to one of the five category labels selects that category instead of a keyword
	 * search, and the keyword is still stored. An empty query shows a toast and returns false, so
	 * Enter is not consumed.
	 */
	public boolean searchKeyWord(String keyWord) {
		if (TextUtils.isEmpty(keyWord)) {
			AppContext.showToast(R.string.tip_input_search_key);
			return false;
		}
		if (keyWord.equals("图片")){
			searchType = TYPE_IMAGE;
		} else if (keyWord.equals("文字")){
			searchType = TYPE_TEXT;
		} else if (keyWord.equals("动态")){
			searchType = TYPE_DYNAMIC;
		} else if (keyWord.equals("语音")){
			searchType = TYPE_VOICE;
		} else if (keyWord.equals("视频")){
			searchType = TYPE_VIDEO;
		} else {
			searchType = TYPE_NO_TYPE;
		}
        mKeyWord = keyWord;
		listView.removeHeaderView(headView);
		listViewData.clear();
		listViewHelper.refresh();
		stopPlay();
		return true;
	}

	/**
	 * 停止播放
	 */
	private void stopPlay() {
		// Acts only when a voice position is marked: it clears the mark, redraws the rows without
		// it, and stops the shared player.
		int index = (int) listViewAdapter.getTag(KEY_VOICE_PLAY_INDEX);
		if (index >= 0) {
			listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
			listViewAdapter.notifyDataSetChanged();
			AudioPlayUtil.getInstance().stop();
		}
	}

}

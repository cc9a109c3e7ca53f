/*
 * Shows one page of emojis in a GridView, with a delete button as the cell after the last emoji.
 * The page's list and index come from the arguments EmojiFragment set, read in onLayoutBefore, and
 * the grid adapter is installed in onLayoutAfter. Clicks go to the shared listener from
 * GlobalOnItemClickManagerUtils, which tells the delete cell from an emoji by comparing the
 * position with the adapter count. On save and restore, the page list is kept in EmojiPagerConfig
 * under the page index.
 */
package com.t20000.lvji.emoji;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.chat.EmojiPagerConfig;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class EmojiGridFragment extends BaseFragment {
    private EmojiPagerConfig config;
    @BindView(R.id.emojiGridView)
    GridView emojiGridView;
    private ArrayList<ChatEmoji> mPagerEmojiList;
    /**
     * Index of this page in the pager, used as the key for its list in EmojiPagerConfig.
     */
    private int position;


    public static final String KEY_EMOJI_PAGER_POSITION = "emojiPagerPosition";


    @Override
    public int onLayoutId() {
        return R.layout.frag_emoji_pager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ConfigFactory.create(EmojiPagerConfig.class);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Reads the slice that EmojiFragment stored under its own key; the cast relies on that
        // caller putting an ArrayList of ChatEmoji there.
        mPagerEmojiList = (ArrayList<ChatEmoji>) _arguments.getSerializable(EmojiFragment.KEY_EMOJI_PAGER_LIST);
        position = _arguments.getInt(KEY_EMOJI_PAGER_POSITION);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        initEmojiGridView();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        if (config == null) {
            config = ConfigFactory.create(EmojiPagerConfig.class);
        }
        // Stored under position so that pages do not overwrite each other; a null list is stored
        // as an empty one.
        config.savePageEmojiList(position, mPagerEmojiList == null ? new ArrayList<ChatEmoji>() : mPagerEmojiList);
    }

    @Override
    protected void onRestoreState(Bundle outState) {
        super.onRestoreState(outState);
        // Looks the list up by the position read from the arguments.
        mPagerEmojiList = config.getPagerEmojiList(position);
    }

    private void initEmojiGridView() {
        EmojiGridAdapter adapter = new EmojiGridAdapter();
        emojiGridView.setAdapter(adapter);
    }

    /**
     * Adapter over mPagerEmojiList plus one extra trailing cell for delete.
     */
    public class EmojiGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One more than the emoji count: a full page of 27 emojis has 28 cells, and the last
            // one, at index 27, is delete.
            return mPagerEmojiList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return mPagerEmojiList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(_activity).inflate(R.layout.item_chat_emoji, parent, false);
            ImageView emojiIcon = (ImageView) view.findViewById(R.id.emojiIcon);
            // The last cell shows the delete icon with 5dp vertical padding, while emoji cells use
            // 10dp.
            if (position == getCount() - 1) {
                emojiIcon.setPadding(0, (int) TDevice.dpToPixel(5), 0, (int) TDevice.dpToPixel(5));
                emojiIcon.setImageResource(R.mipmap.ic_emoji_delete);
            } else {
                emojiIcon.setPadding(0, (int) TDevice.dpToPixel(10), 0, (int) TDevice.dpToPixel(10));
                emojiIcon.setImageResource((mPagerEmojiList.get(position).getImageUri()));
            }
            // The listener is fetched through the singleton with this activity, which also
            // replaces the context it keeps for building spans.
            emojiGridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(_activity).getOnItemClickListener());
            return view;
        }


    }
}

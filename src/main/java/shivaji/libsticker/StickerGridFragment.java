/*
 * One pager page: a three-column grid of a single category's stickers on a given background. The
 * factory sets the category, background and colours. onCreateView builds the grid and its adapter,
 * and taps are forwarded to the host activity through OnStickerClickListener.
 */
package shivaji.libsticker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.model.StickerCategory;

public class StickerGridFragment extends StickerFragmentBase implements
         AdapterView.OnItemClickListener {

    private StickerCategory sticker;
    private GridView gridView;
    private int backgroundColor = R.color.lib_sticker_bg_sticker_common;
    private String[] colors;
    private View rootView;

    /**
     * backgroundColor is a colour resource id, which onCreateView applies with
     * setBackgroundResource.
     */
    public static StickerGridFragment newInstance(StickerCategory sticker, int backgroundColor, String[] colors) {
        StickerGridFragment f = new StickerGridFragment();
        f.sticker = sticker;
        f.backgroundColor = backgroundColor;
        f.colors = colors;
        
        return f;
    }

    private void bindAdapter() {
        // With no category, the grid gets no adapter and stays empty.
        if (sticker != null) {
            StickerAdapter adapter = new StickerAdapter(getActivity(), sticker, colors);
            gridView.setAdapter(adapter);
        }
    }


    private OnStickerClickListener clickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnStickerClickListener; any other activity fails at attach time
        // with a RuntimeException.
        try {
            clickListener = (OnStickerClickListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException("Host activity must be implement OnStickerClickListenerLibSticker");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pf_lib_sticker_fragment_list_sticker, container, false);
        rootView.setBackgroundResource(backgroundColor);
        gridView = (GridView) this.rootView.findViewById(R.id.grid_sticker_lib_sticker);
        gridView.setOnItemClickListener(this);
        gridView.setNumColumns(3);
        bindAdapter();
        return this.rootView;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        // The item comes from the grid's own StickerAdapter, and the raw grid position is passed
        // on; the activity adds one to it.
        StickerAdapter adapter = (StickerAdapter) parent.getAdapter();
        if (clickListener != null) {
            clickListener.onStickerClick(adapter.getCategory(position), position);
        }
    }

}

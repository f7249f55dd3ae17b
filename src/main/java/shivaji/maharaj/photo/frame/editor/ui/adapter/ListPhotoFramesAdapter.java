/*
 * Shows a fixed number of remote frame images from one folder. The count arrives as a string, and
 * each cell loads a numbered PNG by URL through Glide. The adapter holds no frame data: getItem
 * returns a new, empty BaseModel for any index.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.model.BaseModel;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoFrameActivity;

public class ListPhotoFramesAdapter extends BaseAdapter {
    private List<BaseModel> frames = null;
    private PhotoFrameActivity activity;
    String framesFolder;
    private int selectedIndex = 0;

    /**
     * Parsed on every getCount call; a null or non-numeric string makes getCount throw
     * NumberFormatException.
     */
    String frameCount;
    private LayoutInflater inflater;
    /**
     * Shared by all binds and overwritten by each getView call, so it holds the frame number bound
     * last, not any one row's number.
     */
    int position;

    public ListPhotoFramesAdapter(PhotoFrameActivity activity, String framesFolder, String count) {
        this.activity = activity;
        this.framesFolder = framesFolder;
        this.frameCount = count;
        this.inflater = LayoutInflater.from(activity);
    }

    private void bindPlaceholder(ImageView imageView) {
    }

    public String getFramesFolder() {
        return framesFolder;
    }

    public BaseModel getFrame(int i) {
        return new BaseModel();
    }

    @Override
    public int getCount() {
        return Integer.valueOf(frameCount);
    }

    @Override
    public Object getItem(int i) {
        return getFrame(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.pf_item_sticker_photo, viewGroup, false);
            holder = new ViewHolder(view);
            bindPlaceholder(holder.imgPhotoFrame);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Images are numbered from 1, so index 0 with folder "a" loads uploadsUrl +
        // "frame/a/image1.png".
        position = i+1;
        Glide.with(activity).load(ApiUrls.uploadsUrl+"frame/"+framesFolder+"/image"+position+".png")
                .into(holder.imgPhotoFrame);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.image_sticker)
        ImageView imgPhotoFrame;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}

/*
 * Lists typefaces as rows, each drawn in its own font with a 1-based number. The list is built
 * from every file in the app's fonts asset folder. loadFontFiles rebuilds that list and then
 * appends typefaces made from the given files. Tapping a row applies its typeface to the attached
 * EditText, if there is one, and passes it to the TypefaceListener, if there is one.
 */
package shivaji.maharaj.photo.frame.editor.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.ui.callback.TypefaceListener;
import shivaji.util.Logger;

public class ListFontAdapter extends BaseAdapter {
    /**
     * Order matters: asset fonts come first, in the order the asset listing returns them, then any
     * file fonts. A row's number is its index plus one.
     */
    private ArrayList<Typeface> typefaces = new ArrayList<>();
    private Context context;
    /**
     * When null or empty, getView leaves each row's text as the layout provides it.
     */
    private String sampleText;

    private TypefaceListener listener;
    private EditText editText;


    /**
     * Constructor
     *
     * @param context context
     */
    public ListFontAdapter(Context context, EditText editText, TypefaceListener listener) {
        this.context = context;
        this.editText = editText;
        this.listener = listener;
        loadFont();
    }


    /**
     * Load font
     */
    public void loadFont() {
        // A fresh list is built on each call, so repeated calls do not duplicate asset fonts.
        typefaces = null;
        typefaces = new ArrayList<>();
        try {
            // If listing throws an IOException, the list stays empty and the adapter shows no
            // rows.
            String[] fontFiles = context.getAssets().list("fonts");
            for (String fileName : fontFiles) {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
                typefaces.add(font);
                Logger.logErrorTagged("ListFontAdapter", "FONT NAME: " + fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load font
     *
     * @param files list file
     */
    public void loadFontFiles(File[] files) {
        // Reloads the asset fonts first, so the files are added after them and file fonts from any
        // earlier call are dropped.
        loadFont();

        for (File file : files) {
            Typeface font = Typeface.createFromFile(file.getAbsolutePath());
            typefaces.add(font);
        }

        // Only this path refreshes the list; loadFont on its own does not update rows already on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the root layout params from the row XML are not applied.
            convertView = View.inflate(context, R.layout.pf_item_row_type, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final Typeface typeface = typefaces.get(position);

        holder.txtContent.setTypeface(typeface);
        if (!TextUtils.isEmpty(sampleText)) {

            holder.txtContent.setText(sampleText);
        }
        // Position 0 shows "1.", position 1 shows "2.", and so on.
        holder.txtIndex.setText(String.valueOf(position+1)+ ".");
        // A new listener on each bind captures this row's typeface, so a recycled row applies the
        // font it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editText != null) {
                    editText.setTypeface(typeface);
                }

                if (listener != null) {
                    listener.onTypefaceSelected(typeface);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtContent;
        @BindView(R.id.txtStt)
        TextView txtIndex;

        ViewHolder(View root) {

            ButterKnife.bind(this, root);
        }
    }
}

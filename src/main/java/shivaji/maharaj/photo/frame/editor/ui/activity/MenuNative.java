/*
 * Fetches the frame list from a web service for MenuActivity and shows it, mixed with native ads,
 * in a vertical RecyclerView. create builds an instance whose constructor binds the recycler view
 * from the activity's window and then starts loadFrames at once. The reply arrives later in a
 * Volley callback, which decodes and parses it, inserts the ads and hands the mixed list to
 * showFrames. The activity serves as the context for the loading indicator, the request queue, the
 * ads and the adapter.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shivaji.maharaj.photo.frame.editor.ApiUrls;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;
import shivaji.maharaj.photo.frame.editor.model.FrameInfo;
import shivaji.maharaj.photo.frame.editor.ui.adapter.FrameAdapter;
import shivaji.util.AppHelper;
import shivaji.util.Toaster;

public class MenuNative implements View.OnClickListener, TouchListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private MenuActivity activity;

    public void loadFrames() {
        // The loading indicator is hidden in both the success and the error callback, so either
        // outcome dismisses it; an error also says so in a toast.
        AppHelper.getInstance().showLoading(this.activity);
        // The URL appends the query to ApiUrls.webserviceUrl and identifies the app by its package
        // name; Volley calls the listeners below after the request finishes, not during this
        // method.
        StringRequest stringRequest = new StringRequest(ApiUrls.webserviceUrl + "action=get_frame_list&app_id=" + activity.getPackageName(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppHelper.getInstance().hideLoading();
                // The raw response goes through extractData before parsing; Gson expects a JSON
                // array of FrameInfo, and anything else leaves the list empty.
                String decrypt_response = AppHelper.getInstance().extractData(response);
                FrameInfo[] frame_return = AppHelper.getInstance().parseJson(decrypt_response, FrameInfo[].class);
                // A null parse result ends the callback with the loading indicator already hidden,
                // no message shown and the list left as it was.
                if (frame_return == null) {
                    return;
                }
                List<FrameInfo> list = new ArrayList(Arrays.asList(frame_return));
                List arrayList = new ArrayList();
                // Worked example: five frames give F0, F1, ad, F2, F3, ad, F4, so an ad is added
                // at each even index from 2 onward and never before the first frame.
                for (int i = 0; i < list.size(); i++) {
                    // a native ad goes before every second frame
                    if (i % 2 == 0 && i != 0) {
                        arrayList.add(new NativeAd(activity, activity.getResources().getString(R.string.KEY_FACEBOOK_NATIVE)));
                    }
                    arrayList.add(list.get(i));
                }
                showFrames(arrayList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppHelper.getInstance().hideLoading();
                System.out.println(error);
                Toaster.showToast(R.string.pc_message_not_connect_network);
            }
        });
        // Each call builds a fresh request queue just for this one request.
        Volley.newRequestQueue(this.activity).add(stringRequest);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        // Touches go through the same handler as clicks.
        onClick(v);
    }

    /**
     * The list holds both NativeAd and FrameInfo objects and FrameAdapter receives it as is; each
     * call replaces the layout manager, animator and adapter.
     */
    public void showFrames(List<Object> list) {
        // Items are not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        this.recycler_view.setLayoutManager(layoutManager);
        this.recycler_view.setItemAnimator(new DefaultItemAnimator());
        this.recycler_view.setAdapter(new FrameAdapter(activity, list));
    }

    private MenuNative(MenuActivity activity) {
        this.activity = activity;
        // Binding has to come before loadFrames so that recycler_view is set when showFrames runs;
        // ButterKnife finds MenuNative_ViewBinding for this.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        MenuActivity.preferences.getBoolean("rate", false);
        loadFrames();
    }

    public static MenuNative create(MenuActivity activity) {
        return new MenuNative(activity);
    }
}

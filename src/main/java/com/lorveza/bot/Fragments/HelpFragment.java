/*
 * Shows a help page as a scrolling list over the theme's background image, with content fetched
 * from the server for the current recipient. onViewCreated binds the views, wires the back button,
 * sets up the list with an empty adapter and starts the request. The reply either fills the
 * adapter or, on failure, closes the fragment, and the loading layout is hidden in both outcomes.
 */
package com.lorveza.bot.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Adapters.HelpPageAdapter;
import com.lorveza.bot.Models.HelpPageModel;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Views.FadingEdgeLayout;

public class HelpFragment extends Fragment {
    private ImageView background;
    private HelpPageAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout loadingLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.helpPageRecyclerView);
        background = view.findViewById(R.id.helpPageBackground);
        FadingEdgeLayout mainFadingLayout = view.findViewById(R.id.mainFadingLayout);
        ImageView backButton = view.findViewById(R.id.helpPageBackButton);
        loadingLayout = view.findViewById(R.id.helpPageLoadingLayout);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFragment();
            }
        });
        // Loads the theme's background image only when the theme supplies one; otherwise the
        // layout's own background shows.
        if(Theme.getInstance().getThemeModel().getColors().getMainBackground().getImageBackground() != null){
            Glide.with(getContext()).load(Theme.getInstance().getThemeModel().getColors().getMainBackground().getImageBackground()).into(background);
        }
        // Fades only the top edge, 30 dp tall; the other three sides get no fade.
        mainFadingLayout.setFadeEdges(true,false,false,false);
        mainFadingLayout.setFadeSizes(LorvezaTools.dpToPx(30),0,0,0);
        // The adapter starts empty and is attached before the request, so the reply can fill it in
        // place.
        adapter = new HelpPageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The recipient id comes from Options, which needs a context; without one no request is
        // made and the loading layout stays visible.
        if(getContext() != null){
            Options options = new Options(getContext());
            requestHelpPageData(options.getRecipientId());
        }
    }
    /**
     * Removes this fragment with slide animations; skipped when no activity is attached.
     */
    private void closeFragment(){
        if(getActivity() != null){
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_up,R.anim.slide_down)
                    .remove(this).commit();
        }
    }
    /**
     * Both callbacks use loadingLayout and adapter as bound in onViewCreated.
     */
    private void requestHelpPageData(String recipientId){
        new RetrofitCall().getHelpPageData(recipientId, new Listeners.HelpingPageDataListener() {
            @Override
            public void onDataReceived(HelpPageModel model) {
                loadingLayout.setVisibility(View.GONE);
                adapter.setModel(model);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDataFailed(String error) {
                // The error text is not shown; the fragment simply closes.
                loadingLayout.setVisibility(View.GONE);
                closeFragment();
            }
        });
    }
}

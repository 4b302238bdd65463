/*
 * Shows a grid of menu cards taken from a Cards_Data list and reports card taps to the host
 * activity. The list must be handed in through setCardsList before the view is built; otherwise
 * the grid is built from an empty list. onAttach casts the activity to
 * Listeners.SetOnMenuCardClickListener, and onCreateView reads the arguments to choose the row
 * layout and column count, the background, and whether the close controls work. Tapping a card
 * passes the view, position, the first button's extra and the whole list to the host. Either close
 * control removes this fragment with slide animations.
 */
package com.lorveza.bot.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lorveza.bot.Adapters.GridView_Adapter;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class MenuCards_Fragment extends Fragment {
    private ThemeModel themeModel;
    public GridView_Adapter adapter;
    public GridView gridView;
    private ImageView closeSpace;
    private ImageView closeButton;
    private ArrayList<Cards_Data> list;
    private Listeners.SetOnMenuCardClickListener senOnMenuCardClickListener;
    /**
     * Display mode read from the arguments: 1 keeps the default row layout and the grid's own
     * column settings, 2 switches to menu_card2_layout with computed columns and a fixed grid
     * width.
     */
    private int type = 1;
    private int layout_2 = R.layout.lost_cards_row_layout;
    private RelativeLayout main;
    private MenuCards_Fragment fragment;
    /**
     * Passed to SetGridBackground: -1 picks the default drawable and 1 picks black. Any other
     * value leaves the layout's background unless the theme supplies a color.
     */
    private int background_type = -1;
    /**
     * Only changed and applied in type 2.
     */
    private int culomsNum = 3;
    /**
     * Measure spec with no size limit, so a measured row reports its natural size.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * A non-empty theme menu background color takes priority over type. Color.parseColor throws
     * IllegalArgumentException if that string is not a valid color.
     */
    private void SetGridBackground(int type) {
        if (!themeModel.getColors().getCardColors().getMenuBackgroundColor().isEmpty()) {
            main.setBackgroundColor(Color.parseColor(themeModel.getColors().getCardColors().getMenuBackgroundColor()));
        } else if (type == -1) {
            main.setBackgroundResource(R.drawable.default_background);
        } else if (type == 1) {
            main.setBackgroundResource(android.R.color.black);
        }
    }

    /**
     * When nothing has focus, a new View is created so there is still a view to ask for a window
     * token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecrypter.decrypt("yxty"));
        View view = activity.getCurrentFocus();
        if (view == null)
            view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Sizes the grid to fit its columns and centers it in the parent.
    private void setGridViewSpaces() {
        // Builds the first row through the adapter only to measure it. The caller runs this only
        // for a non-empty list, so position 0 exists.
        View listItem = adapter.getView(0, null, gridView);
        listItem.measure(UNBOUNDED, UNBOUNDED);
        // Each column is the row's natural width plus 26dp of spacing. Example: a 100px row at
        // density 2 gives (100 + 52) * 3 columns = 456px.
        float width = (listItem.getMeasuredWidth() + (int) pxFromDp(getContext(), 8 * 3.25f)) * culomsNum;
        // Clears the theme color set in onCreateView, so type-2 grids with cards end up
        // transparent.
        gridView.setBackgroundColor(0);// transparent
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = 0;
        // 50dp, e.g. 100px at density 2.
        params.topMargin = (int) pxFromDp(getContext(), 50);
        params.bottomMargin = 0;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        gridView.setLayoutParams(params);
        gridView.invalidate();
    }

    /**
     * Converts dp to px by multiplying by the screen density, e.g. 15dp at density 3.0 gives 45.0.
     * Callers cast the result to int, which truncates it.
     */
    public static float pxFromDp(Context context, float value) {
        return (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement the listener
        // interface.
        senOnMenuCardClickListener = (Listeners.SetOnMenuCardClickListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_menu_cards, container, false);
        gridView = (GridView) view.findViewById(R.id.cards_gridview);
        closeSpace = (ImageView) view.findViewById(R.id.cards_close_fragment);
        closeButton = (ImageView) view.findViewById(R.id.menuCards_close);
        main = (RelativeLayout) view.findViewById(R.id.cards_main_layout);

        // The list is still null when setCardsList was never called or only ever got null.
        if (list == null) {
            list = new ArrayList<Cards_Data>();
        }
        themeModel = Theme.getInstance().getThemeModel();
        // Without arguments, type stays 1, background_type stays -1 and the close controls keep
        // their layout state.
        if (getArguments() != null) {
            type = getArguments().getInt(StringDecrypter.decrypt("}\u007fp|x"), 1);
            background_type = getArguments().getInt(StringDecrypter.decrypt("}\u007fp|\u007f"), -1);
            boolean isRichAttachmentMenuClient = getArguments().getBoolean(StringDecrypter.decrypt("}\u007fp|~"), false);
            if (isRichAttachmentMenuClient) {
                closeButton.setVisibility(View.GONE);
                closeSpace.setEnabled(false);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                closeSpace.setEnabled(true);
            }
        }
        if (type == 2) {
            layout_2 = R.layout.menu_card2_layout;
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setVerticalSpacing((int) pxFromDp(getContext(), 5 * 3));
            // Example: 5 cards give 4 columns and 2 cards give 2. With 0 cards the column count is
            // 0 and setGridViewSpaces is skipped.
            if (list.size() > 3) {
                culomsNum = 4;
            } else {
                culomsNum = list.size();
            }
            gridView.setNumColumns(culomsNum);
        }
        SetGridBackground(background_type);
        adapter = new GridView_Adapter(getContext(), layout_2, list);
        gridView.setAdapter(adapter);
        gridView.setBackgroundColor(Color.parseColor(themeModel.getColors().getCardColors().getMenuCardBackground()));
        if (type == 2 && !list.isEmpty()) {
            setGridViewSpaces();
        }
        // Kept so the anonymous click listeners can name this fragment in remove().
        fragment = this;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (senOnMenuCardClickListener != null) {
                    // Every card needs at least one button, because get(0) on an empty buttons
                    // list throws IndexOutOfBoundsException.
                    String title = list.get(position).getButtons_list().get(0).getExtra();
                    senOnMenuCardClickListener.OnMenuCardClick(view, position, title, list);
                }
            }
        });
        // closeSpace and closeButton both remove this fragment the same way. Both are disabled or
        // hidden for rich-attachment clients.
        closeSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Runs on every resume, not only the first display.
            hideKeyboard(getActivity());
        }
    }

    /**
     * A null argument is ignored and the previous list is kept. The reference is stored rather
     * than copied, so it must be set before onCreateView builds the adapter.
     */
    public void setCardsList(ArrayList<Cards_Data> list) {
        if (list != null) {
            this.list = list;
        }
    }
}

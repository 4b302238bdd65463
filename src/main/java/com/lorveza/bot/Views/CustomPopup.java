/*
 * Shows a bubble, a coloured card with an icon, in a PopupWindow above or below an anchor view,
 * and tracks the finger on that anchor. setPopUp inflates and styles the bubble, records the
 * anchor's screen position, places the window and installs a touch listener on the anchor. The
 * listener tests each touch against a hit rectangle stored by showTop or showBottom and reports
 * over or not over. On finger lift it may click the card, then dismisses the window. Colour and
 * icon are read when the bubble is built, so set them before showPopUp.
 */
package com.lorveza.bot.Views;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

public class CustomPopup {
    private PopupWindow pw;
    private PopupControl popupControlListener;
    private PopupTouchCallbacks popupTouchCallbacks;
    private View.OnClickListener clickListener;
    private View rootView;
    private CardView cardView;

    /**
     * Must be a string Color.parseColor accepts, such as #RRGGBB, or prepareView throws
     * IllegalArgumentException.
     */
    private String color= StringDecrypter.decrypt("}\u007fqzy");
    /**
     * Anything Glide can load, such as a drawable resource id or an image URL.
     */
    private Object icon=R.drawable.lorveza_keyboard_icon;

    /**
     * Screen position of the anchor's top-left corner, filled by parentXT. Only X is read, as the
     * left edge for centring.
     */
    private float X = 0;
    private float Y = 0;

    /**
     * Pixel geometry from the last show. Size and offset come from setPopUp and placement from
     * showTop or showBottom. xLeft..xRight by yBottom..yTop is the hit rectangle.
     */
    private int pLeft, pTop, pBottom, popupWidth, popupHeight, xRight, xLeft, yTop, yBottom, offset;
    private boolean isOnTop = false;


    public CustomPopup() {
        pTop = 0;
        pBottom = 0;
        popupWidth = 150;
        popupHeight = 150;
        offset = 0;
    }

    private void parentXT(View parentView) {
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        X = location[0];
        Y = location[1];
    }

    /**
     * onPopupCreating sees the inflated layout before the icon and colour are applied, so those
     * two settings overwrite any change it makes to them. The anchor position is recorded here,
     * before showTop or showBottom read X.
     */
    private View prepareView(View parentView) {
        rootView = ((LayoutInflater) parentView.getContext().getSystemService(StringDecrypter.decrypt("~\u007fqx"))).inflate(R.layout.popup_action_layout, null, false);

        if (popupControlListener != null) {
            popupControlListener.onPopupCreating(rootView);
        }
        CardView cardPopUpOne = rootView.findViewById(R.id.popupOne);
        ImageView imgPopup = rootView.findViewById(R.id.popupImage);
        Glide.with(rootView.getContext())
                .load(icon)
                .into(imgPopup);

        cardPopUpOne.setCardBackgroundColor(Color.parseColor(color));
        cardView = cardPopUpOne;

        parentXT(parentView);


        return rootView;
    }

    /**
     * Width, height and offset arrive in dp and are stored as pixels. The bubble goes on top when
     * the anchor's top edge, getBottom minus getHeight, minus the offset exceeds the popup height.
     * Example: top 400 px, offset 0 and popup 300 px give 400 > 300, so showTop. A top of 200 px
     * places it below.
     */
    private void setPopUp(final View parentView, int width, int height, int myOffset) {
        popupHeight = LorvezaTools.dpToPx(height);
        popupWidth = LorvezaTools.dpToPx(width);
        offset = LorvezaTools.dpToPx(myOffset);
        pw = new PopupWindow(prepareView(parentView), popupWidth, popupHeight, true);

        if ((parentView.getBottom() - offset - parentView.getHeight()) > popupHeight) {
            isOnTop = true;
            showTop(parentView);
        } else {
            showBottom(parentView);
        }
        // Replaces any touch listener already set on the anchor.
        myTouch(parentView);

        if (clickListener != null) {
            cardView.setOnClickListener(clickListener);
        }

    }


    /**
     * Centres horizontally: anchor X 100, width 400 and popup 300 give pLeft 100 + 50 = 150. The
     * window's y is the anchor bottom plus half the popup height plus the offset. The hit
     * rectangle runs from bottom + offset to bottom + popupHeight + offset.
     */
    private void showBottom(final View parentView) {
        pLeft = (int) X + (parentView.getWidth() - popupWidth) / 2;
        pTop = parentView.getBottom() + (popupHeight);
        pBottom = pTop - popupHeight;

        pw.showAtLocation(parentView, Gravity.START | Gravity.TOP, pLeft, (parentView.getBottom() + (popupHeight) / 2) + offset);

        if (popupControlListener != null) {
            popupControlListener.onPopupStart(rootView);
        }

        xLeft = pLeft;
        xRight = xLeft + popupWidth;
        yTop = pTop + offset;
        yBottom = pBottom + offset;
    }

    /**
     * Window y is the anchor top minus half the popup height minus the offset. pTop works out to
     * anchor bottom + popupHeight, so the hit rectangle has the same bounds as in showBottom.
     */
    private void showTop(final View parentView) {
        pLeft = (int) X + (parentView.getWidth() - popupWidth) / 2;
        pTop = parentView.getTop() + parentView.getHeight() + (popupHeight);
        pBottom = pTop - popupHeight;
        pw.showAtLocation(parentView, Gravity.START | Gravity.TOP, pLeft, (parentView.getTop() - (popupHeight) / 2) - offset);

        if (popupControlListener != null) {
            popupControlListener.onPopupStart(rootView);
        }

        xLeft = pLeft;
        xRight = xLeft + popupWidth;
        yTop = pTop + offset;
        yBottom = pBottom + offset;
    }

    /**
     * Does nothing when no window was made or it is already closed, so it can be called more than
     * once.
     */
    public void dismiss() {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }

    public void showPopUp(View parentView, int width, int height) {
        setPopUp(parentView, width, height, 0);
    }

    public void showPopUp(View parentView, int width, int height, int myOffset) {
        setPopUp(parentView, width, height, myOffset);
    }

    /**
     * Returns false so the anchor still handles its own events. While the bubble is shown, every
     * event reports whether the touch is over the bubble.
     */
    private void myTouch(final View parentView) {
        // Event coordinates are relative to the anchor. So x is shifted by the anchor's left edge
        // and y is measured from its bottom. When the bubble is on top, the y distance is made
        // positive before the range check.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            boolean isInArea = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pw == null || !pw.isShowing()) {
                    return false;
                }
                int xPoint = (int) event.getX() + parentView.getLeft();
                int yPoint = (int) event.getY() - parentView.getBottom();

                if (isOnTop) {
                    yPoint = Math.abs((int) event.getY() - parentView.getBottom());
                }

                if (xPoint >= xLeft && xPoint <= xRight && yPoint >= yBottom && yPoint <= yTop) {

                    isInArea = true;
                    if (popupTouchCallbacks != null) {
                        popupTouchCallbacks.onTouchOverItem(rootView);
                    }


                } else {
                    isInArea = false;

                    if (popupTouchCallbacks != null) {
                        popupTouchCallbacks.onTouchNotOverItem(rootView);
                    }
                }


                // On lift, isInArea from this same event decides whether performClick runs the
                // listener attached to the card.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    boolean isClicked = false;
                    if (clickListener != null && cardView != null && isInArea) {
                        cardView.performClick();
                        isClicked = true;
                    }


                    if (popupControlListener != null) {
                        boolean isDismissed = popupControlListener.onPopupDismiss(rootView, isClicked);
                        if (isDismissed == false) {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }


                }

                return false;
            }
        });
    }

    public void setBubbleBackgroundColor(String color) {
        this.color = color;
    }

    public void setBubbleIcon(Object icon) {
        this.icon = icon;
    }

    /**
     * Attached to the card in setPopUp, so it must be set before showPopUp. It is also checked on
     * finger lift before performClick.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPopupControlListener(PopupControl listener) {
        this.popupControlListener = listener;
    }

    public void setPopupTouchCallbacks(PopupTouchCallbacks popupTouchCallbacks) {
        this.popupTouchCallbacks = popupTouchCallbacks;
    }

    public interface PopupControl {
        void onPopupCreating(View rootView);

        void onPopupStart(View rootView);

        /**
         * Called on finger lift. Return true to keep the popup open and close it yourself. Return
         * false to let it dismiss itself.
         */
        boolean onPopupDismiss(View rootView, boolean isClickedOnPopup);
    }

    public interface PopupTouchCallbacks {
        void onTouchOverItem(View rootView);

        void onTouchNotOverItem(View rootView);
    }


}

/*
 * Posts to the UI thread to add a single row, with its own layout string and the given message, to
 * the end of the chat list, then jumps to it.
 */
package com.lorveza.bot.HttpRequests;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class Get_Line_Chart{

    /**
     * With 7 rows already, the new row lands at index 7, which is both announced and scrolled to.
     * Decorations are recomputed so spacing around the new row is correct.
     */
    public Get_Line_Chart(Activity activity, String message,RecyclerView recyclerView, Chat_Recyclerview_Adapter adapter){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.chat_list.add(new Text_Chat_Data(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp{{"), message));
                adapter.notifyItemInserted(adapter.chat_list.size()-1);
                recyclerView.invalidateItemDecorations();
                recyclerView.scrollToPosition(adapter.chat_list.size() - 1);
            }
        });
    }
}

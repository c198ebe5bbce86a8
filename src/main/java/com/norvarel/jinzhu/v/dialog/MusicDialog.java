/*
 * Shows a list of songs and keeps the tapped one. init reads the songs through SearchMsicutils and
 * hands that same list to MusicAdapter. logic then wires the row and cancel taps to that adapter
 * and view, so init must run before logic. The chosen song is kept in a field for the caller to
 * read through getSong.
 */
package com.norvarel.jinzhu.v.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Song;
import com.norvarel.jinzhu.v.adapter.MusicAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.SearchMsicutils;

import java.util.List;

/**
 * Lists the audio files on the device. Tapping one keeps it as the song and closes the dialog;
 * getSong stays null when the dialog is closed without a choice.
 */
public class MusicDialog extends BaseDialog {
    RecyclerView rcv;
    TextView cancel;
    List<Song> songs;
    MusicAdapter musicAdapter;
    private Song song;

    public MusicDialog(Activity activity) {
        super(activity);
    }

    public Song getSong() {
        return song;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_music;
    }

    @Override
    public void init() {
        rcv = findViewById(R.id.rcv);
        cancel = findViewById(R.id.cancel);
        // The list must not be null, because isEmpty is called on it right away.
        songs = SearchMsicutils.getMusicData(context);
        // An empty list only shows a toast; the adapter is still set, so the dialog opens with no
        // rows.
        if (songs.isEmpty()) {
            LogUtil.toast(context, "没有找到本地音频文件！");
        }
        rcv.setLayoutManager(new LinearLayoutManager(context));
        musicAdapter = new MusicAdapter(songs, context);
        rcv.setAdapter(musicAdapter);
    }

    @Override
    public void logic() {
        musicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                // The position indexes songs, the same list given to the adapter, so rows and
                // songs line up.
                song = songs.get(postion);
                // The song is stored before dismiss, so code that runs on dismissal already sees
                // the choice through getSong.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

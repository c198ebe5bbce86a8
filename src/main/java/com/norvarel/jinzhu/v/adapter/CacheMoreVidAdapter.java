/*
 * Binds Sectioninfo rows to a cache list that shows a circular progress control per video and lets
 * the user start or toggle that video's Aria download. The constructor registers the adapter with
 * Aria, so the annotated callbacks receive task events and redraw the matching row through
 * refresh. refresh finds that row by searching for a view tagged with the task key. New downloads
 * go to SavePath, and their status is written through VideoStatusDao and VideoFathDao. The last
 * bound ArcProgress and the last given Context are static, so all instances share them.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.VideoCache.VideoFathDao;
import com.norvarel.jinzhu.m.VideoCache.VideoFather;
import com.norvarel.jinzhu.m.VideoCache.VideoItemStatus;
import com.norvarel.jinzhu.m.VideoCache.VideoStatusDao;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.m.tools.FileOperation;
import com.norvarel.jinzhu.v.utils.FileUtils;
import com.norvarel.jinzhu.v.utils.VideoLoadUtils;
import com.norvarel.jinzhu.v.widget.circlprograss.ArcProgress;

import java.util.ArrayList;
import java.util.List;

public class CacheMoreVidAdapter extends BaseQuickAdapter<Sectioninfo, BaseViewHolder> {
  VideoLoadUtils videoLoadUtils;
  
  /**
   * Set on every bind. refresh searches from this view's root for the tagged row, so refresh
   * throws NullPointerException if no video row has been bound yet.
   */
  private static ArcProgress arcPro;
  
  private List<Sectioninfo> datas;
  private VideoItemStatus videoItemStatus;
  /**
   * Static, so each new adapter replaces the context used by the static start and refresh and by
   * click handlers of earlier instances.
   */
  private static  Context context;
  
  
  private LayoutInflater inflater;
  private boolean isAllDownload;
  private String SavePath;
  private String FatTitle;
  private ArrayList<BaseViewHolder> holders;
  private String DownLoadname;
  private String thumb;
  private String  sFileName;
  private VideoFather videoFather;
  
  
  
  
  
  public CacheMoreVidAdapter(
      @Nullable List<Sectioninfo> data,
      Context context,
      boolean isAllDownload,
      String SaveData,
      String FathTitle, String thumb) {
    super(R.layout.item_cache_more_video, data);
    datas = data;
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.isAllDownload = isAllDownload;
    this.SavePath = SaveData;
    this.FatTitle = FathTitle;
    this.thumb=thumb;
    // Registering makes the @Download-annotated methods below receive events for this adapter's
    // tasks.
    Aria.download(this).register();
    
    DownLoadname = FileUtils.createRootPath(context);
    Log.e("DownLoadname", DownLoadname);
  
  }
  
  @Override protected void convert(final BaseViewHolder helper, final Sectioninfo item) {
    
    
    // Only rows with mime type "video" are bound. Any other row gets no text, tag or listener
    // here.
    if (item.getVideo_mime_type().equals("video")) {
      final DownloadEntity task;
      VideoLoadUtils videoLoadUtils = new VideoLoadUtils();
      
      arcPro = helper.getView(R.id.arcPro);
      // The tag is the same id passed to Aria load, so refresh can find this view with
      // findViewWithTag(task.getKey()).
      arcPro.setTag(item.getVideo_id());
      arcPro.setBackgroundResource(R.drawable.jz_45);
      task = Aria.download(context).
          load(item.getVideo_id()).getDownloadEntity();

          helper.setText(R.id.tv_title, item.getName())
              .setText(R.id.tv_number, item.get_self_name())
              .setText(R.id.tv_longtime, item.getVideo_time())
              .setText(R.id.tv_size, item.getVideo_size());
      
      Log.e("Item_bean", item.toString());
      helper.addOnClickListener(R.id.arcPro);
      // An empty id shows a toast and stops before the existence check and the click listener. The
      // entity lookup above has already run with that id.
      if (TextUtils.isEmpty(item.getVideo_id())){
        Toast.makeText(context, "视频地址不存在！", Toast.LENGTH_SHORT).show();
        return;
      }
      boolean taskExists = Aria.download(context).taskExists(item.getVideo_id());
      // For a task Aria already knows, this restarts it, redraws the icon, and rewrites the status
      // record for the entry in Aria's task list whose key matches the id. datas.size() is passed
      // as the total count.
      if (taskExists) {
        videoLoadUtils.restart(item.getVideo_id());
        refresh(task);
        List<DownloadEntity> list = Aria.download(context).getTaskList();
        for (int i = 0; i < list.size(); i++) {
          if (list.get(i).getKey().equals(item.getVideo_id())) {
            VideoStatusDao.insertVidWrite(list.get(i), item, datas.size(), FatTitle,thumb);
          }
        }
      }
      helper.addOnClickListener(R.id.arcPro);
      helper.setOnClickListener(R.id.arcPro, new View.OnClickListener() {
        @Override public void onClick(View v) {
          DownloadEntity task;
          // Re-read at click time, because the task state may have changed since this row was
          // bound.
          task = Aria.download(context).
              load(item.getVideo_id()).getDownloadEntity();
          
          boolean taskExists = Aria.download(context).taskExists(item.getVideo_id());
          // For a new task the file path is SavePath/aid.suffix, with the suffix parsed from the
          // id. For example, SavePath "/a", aid "7" and suffix "mp4" give "/a/7.mp4". The parent
          // record then gets the first status row for the item's pid, or null if there are none.
          if (!taskExists) {
            String suffix = FileOperation.parseSuffix(item.getVideo_id());
            Aria.download(context).
                load(item.getVideo_id())
                .setFilePath(SavePath + "/" + item.getAid() + "." + suffix,
                    true)
                .start();
            VideoStatusDao.insertVidWrite(task, item, datas.size(), FatTitle, thumb);
            VideoFathDao.setVidFaDao(VideoStatusDao.queryVid_Pid(item.getPid()) != null
                ? (VideoItemStatus) VideoStatusDao.queryVid_Pid(item.getPid()).get(0) : null);
          } else {
            start(task, item);
          }
          refresh(task);
        }
        
      });
      
    }
    
    

    
  }
  
  
  @Download.onTaskStart void taskStart(DownloadTask task) {
    Log.d("TAG", "onStart");
  }
  
  /**
   * Shows the percent as a toast on every running event, then redraws the row's progress.
   */
  @Download.onTaskRunning protected void running(DownloadTask task) {
    Log.d("TAG", "running");
    Toast.makeText(context, task.getDownloadEntity().getPercent() + "", Toast.LENGTH_SHORT).show();
    refresh(task.getDownloadEntity());
  }
  
  @Download.onTaskResume void taskResume(DownloadTask task) {
    Log.d("TAG", "resume");
  }
  
  @Download.onTaskStop void taskStop(DownloadTask task) {
    Log.d("TAG", "stop");
  }
  
  /**
   * Redraws the row, then hands the status record found by the task URL to VideoFathDao.
   */
  @Download.onTaskFail void taskFail(DownloadTask task) {
    Log.d("TAG", "fail");
    refresh(task.getDownloadEntity());
    VideoItemStatus vis = VideoStatusDao.queryVid_url(task.getDownloadEntity().getUrl());
    VideoFathDao.setVidFaDao(vis);
  }
  
  /**
   * Runs the same new-task path as a click for every row. An existing task is always sent start()
   * instead of the state-based toggle in start().
   */
  private void setCacheAllVideo(boolean isAllDownload) {
    if (isAllDownload) {
      for (int i = 0; i < datas.size(); i++) {
        final DownloadEntity task = Aria.download(context).
            load(datas.get(i).getVideo_id()).getDownloadEntity();
        boolean taskExists = Aria.download(context).taskExists(datas.get(i).getVideo_id());
    
        if (!taskExists) {
          String suffix = FileOperation.parseSuffix(datas.get(i).getVideo_id());
          Aria.download(context).
              load(datas.get(i).getVideo_id())
              .setFilePath(SavePath + "/" + datas.get(i).getAid() + "." + suffix,
                  true)
              .start();
    
          VideoStatusDao.insertVidWrite(task, datas.get(i), datas.size(), FatTitle,thumb);
          VideoFathDao.setVidFaDao(VideoStatusDao.queryVid_Pid(datas.get(i).getPid()) != null
              ? (VideoItemStatus) VideoStatusDao.queryVid_Pid(datas.get(i).getPid()).get(0) : null);
        } else {
          Aria.download(context).
              load(datas.get(i).getVideo_id()).start();
        }
        refresh(task);
      }
    }
  }
  
  /**
   * Stores the flag, starts downloads for all rows when it is true, then rebinds every row.
   */
  public void notifySetDataListChanged(boolean isAllDownload) {
    this.isAllDownload = isAllDownload;
    setCacheAllVideo(isAllDownload);
    notifyDataSetChanged();
  }
  
  /**
   * Maps the entity state to an action: 0, 5 and 6 call start, 2 calls resume, 3 and 4 call stop,
   * and any other state does nothing. The icon is redrawn in every case.
   */
  public static void start(DownloadEntity task, Sectioninfo item) {
    int state = task.getState();
    switch (state) {
      case 0:
        Aria.download(context).load(item.getVideo_id()).start();
        break;
      case 2:
        Aria.download(context).load(item.getVideo_id()).resume();
        break;
      case 3:
      case 4:
        Aria.download(context).load(item.getVideo_id()).stop();
        break;
      case 5:
      case 6:
        Aria.download(context).load(item.getVideo_id()).start();
        break;
      default:
        break;
    }
    refresh(task);
  }
  
  /**
   * Draws on the row whose arcPro convert() tagged with the task's key, found from the most
   * recently bound arcPro. States 2 and 4 also set the progress percent. State 6 and unknown
   * states leave the icon unchanged.
   */
  public static void refresh(DownloadEntity task) {
    // Returns without drawing when no attached view carries this key, for example when the row is
    // not currently bound.
    ArcProgress arcPro = CacheMoreVidAdapter.arcPro.getRootView().findViewWithTag(task.getKey());
    if (arcPro == null) {
      return;
    }
    int state = task.getState();
    switch (state) {
      case 0:
        arcPro.setBackgroundResource(R.drawable.pic_hd);
        break;
      case 1:
        arcPro.setBackgroundResource(R.drawable.jz_43);
        break;
      case 2:
        arcPro.setBackgroundResource(R.drawable.jz_45);
        arcPro.setProgress(task.getPercent());
        break;
      case 3:
        arcPro.setBackgroundResource(R.drawable.wechatimg);
        break;
      case 4:
        arcPro.setBackgroundResource(R.drawable.jz_44);
        arcPro.setProgress(task.getPercent());
        break;
      case 5:
        arcPro.setBackgroundResource(R.drawable.jz_45);
        break;
      default:
        break;
    }
  }
  
  
}

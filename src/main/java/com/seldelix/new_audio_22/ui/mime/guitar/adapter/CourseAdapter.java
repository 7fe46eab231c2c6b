/*
 * Binds course titles to a list and loads a picture for each row through Glide. The picture is
 * picked at random from ten bundled images each time the row is bound, so a row can show a
 * different image after scrolling back.
 */
package com.seldelix.new_audio_22.ui.mime.guitar.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.entitys.CourseEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CourseAdapter extends BaseRecylerAdapter<CourseEntity> {
    private Context context;

    List<Integer> images = new ArrayList<>(Arrays.asList(R.mipmap.ic_img1, R.mipmap.ic_img2, R.mipmap.ic_img3
            , R.mipmap.ic_img4, R.mipmap.ic_img5, R.mipmap.ic_img6, R.mipmap.ic_img7, R.mipmap.ic_img8, R.mipmap.ic_img9
            , R.mipmap.ic_img10));

    public CourseAdapter(Context context, List<CourseEntity> data, int idTxtItem) {
        super(context, data, idTxtItem);
        this.context = context;
    }

    public static int getRandomImage(List<Integer> list) {
        Random random = new Random();
        // Returns an index from 0 to size-1. With ten images, max is 9 and nextInt(10) gives 0 to
        // 9, which the modulo by 10 leaves unchanged. An empty list makes nextInt(0) throw.
        int max = list.size() - 1;
        int min = 0;

        return min + random.nextInt(max + 1) % (max - min + 1);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv, mDatas.get(position).getTitle());

        int imagePosition = getRandomImage(images);

        Glide.with(context)
                .load(images.get(imagePosition))
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getImageView(R.id.sjImg));
    }


}

/*
 * Lists result teams with a rank, name, club number and a logo loaded through Glide.
 */
package com.game.pwy.mvp.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.pwy.R
import com.game.pwy.http.entity.result.WingsRaceResultTeam
import com.haife.mcas.http.imageloader.glide.GlideArms

class WingsRaceResultDetailSortAdapter(list: ArrayList<WingsRaceResultTeam>) :
    BaseQuickAdapter<WingsRaceResultTeam, BaseViewHolder>(R.layout.item_wings_race_result_sort, list) {

    override fun convert(holder: BaseViewHolder, item: WingsRaceResultTeam) {
        // The rank is the adapter position plus 4, so the first row reads 4, matching a list that
        // holds teams from the fourth on.
        holder.setText(R.id.tv_sort_rank, "${holder.adapterPosition + 4}")
            .setText(R.id.tv_sort_name, item.clubName)
            .setText(R.id.tv_sort_number, "ID：${item.clubNo}")
        GlideArms.with(context).load(item.clubLogo).centerCrop().into(holder.getView(R.id.qriv_sort_avatar))
    }

    /**
     * Only sets itself as the view's adapter.
     */
    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }
}

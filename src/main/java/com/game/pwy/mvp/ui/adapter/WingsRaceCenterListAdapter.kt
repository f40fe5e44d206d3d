/*
 * Shows one row per race level, and each row can list its races inline. Rows are bound from the
 * shared level list, and a tap on a row's header is reported as a child click. Each race line
 * reports rule and join taps to the listener, along with the group chosen in its spinner.
 */
package com.game.pwy.mvp.ui.adapter

import android.view.*
import android.widget.*
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.pwy.R
import com.game.pwy.http.entity.result.*
import com.game.pwy.mvp.ui.fragment.OnAdapterItemChildClick

class WingsRaceCenterListAdapter(
    data: ArrayList<WingsRaceFatherItem>,
    val groupList: ArrayList<WingsGroupManageData>
) : BaseQuickAdapter<WingsRaceFatherItem, BaseViewHolder>(R.layout.item_wings_race_father, data) {

    private var listener: OnAdapterItemChildClick? = null

    init {
        addChildClickViewIds(R.id.rl_wings_race_father_container)
    }

    fun setOnAdapterItemChildClick(listener: OnAdapterItemChildClick) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: WingsRaceFatherItem) {
        holder.setText(R.id.tv_wings_race_father_title, item.title)
        val container = holder.getView<LinearLayout>(R.id.ll_wings_race_child_container)
        // Row views are reused, so old race lines are removed before binding; otherwise each
        // rebind would add them again.
        container.removeAllViews()
        if (item.isExpand) item.list.forEach { container.addView(raceView(container, it)) }
    }

    private fun raceView(parent: ViewGroup, race: WingsRaceListData): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_wings_race_child, parent, false)
        view.findViewById<TextView>(R.id.tv_wings_race_name).text = race.name
        val spinner = view.findViewById<Spinner>(R.id.sp_wings_race_group)
        spinner.adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_dropdown_item, listOf("请选择战队") + groupList.map { it.name })
        view.findViewById<View>(R.id.tv_wings_race_rule).setOnClickListener { listener?.onItemRuleClick(race.id) }
        view.findViewById<View>(R.id.tv_wings_race_join).setOnClickListener {
            val chosen = spinner.selectedItemPosition
            // Position 0, the prompt, sends group 0; position 3 sends groupList[2].id.
            listener?.onItemJoinRaceClick(race.id, if (chosen > 0) groupList[chosen - 1].id else 0)
        }
        return view
    }
}

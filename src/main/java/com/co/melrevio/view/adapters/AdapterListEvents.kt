/*
 * Feeds an ExpandableListView from groups: each GroupItemEvents is a header whose items are
 * EventsUser rows. Row views are reused through the tag of convertView, which holds the view
 * binding. Taps on a row, its location button or its evidence button go to OnDataRouterListener,
 * and the location tap also redraws the list.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.co.melrevio.databinding.ItemDateTitleBinding
import com.co.melrevio.databinding.ItemEventsNotificationsBinding
import com.co.melrevio.model.entities.GroupItemEvents
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.tools.Utils

/**
 * Events of the user grouped by date for an ExpandableListView: each group row shows the date and
 * each child row one event (vehicle, hour, event name, unread mark) with its map and evidence
 * buttons.
 */
class AdapterListEvents(
    val context: Context,
    var groups: List<GroupItemEvents>,
    var mListener: OnDataRouterListener
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].items.size

    override fun getGroup(groupPosition: Int): GroupItemEvents = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): EventsUser =
        groups[groupPosition].items[childPosition]

    /**
     * Ids are plain positions and hasStableIds is false, so the list view doesn't treat an id as
     * the same event after groups change.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A convertView whose tag is this binding type is reused; otherwise a new header is
        // inflated and its binding is stored in its tag for later reuse.
        val itemBinding = if (convertView?.tag is ItemDateTitleBinding) convertView.tag as ItemDateTitleBinding
        else ItemDateTitleBinding.inflate(LayoutInflater.from(context), parent, false).also { it.root.tag = it }
        itemBinding.titleDate.text = getGroup(groupPosition).title
        return itemBinding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Same reuse as the header, with the child binding kept in the root's tag.
        val itemBinding = if (convertView?.tag is ItemEventsNotificationsBinding) convertView.tag as ItemEventsNotificationsBinding
        else ItemEventsNotificationsBinding.inflate(LayoutInflater.from(context), parent, false).also { it.root.tag = it }
        val event = getChild(groupPosition, childPosition)

        itemBinding.deviceName.text = event.VEH_NAM
        // emuDateTime is "date hour"; the date is already the group title.
        val dateTime = event.emuDateTime.split(" ")
        // Example: "D H" splits into ["D", "H"] and shows "H", while a value without a space is
        // shown whole. Only the second piece is used, so anything after a further space is
        // dropped.
        itemBinding.hourEvent.text = if (dateTime.size > 1) dateTime[1] else event.emuDateTime
        itemBinding.messageEvent.text = event.emuEventName
        // The unread mark shows while statusViewed is false.
        itemBinding.statusView.visibility = if (event.statusViewed) View.INVISIBLE else View.VISIBLE

        // As in the historical list, the evidence button is shown only when sensor S1 or S0 of the
        // event's aux data is active.
        itemBinding.btnEvidence.visibility = View.GONE
        if (event.emuAuxData.isNotEmpty()) {
            val listOfSensors = Utils().listOfSensors(context, event.emuAuxData, "0", "")
            // Only the first parsed sensor entry is checked. contentEquals on a missing key gives
            // false, so the button stays hidden.
            if (listOfSensors.isNotEmpty() &&
                (listOfSensors[0].sl["S1"].contentEquals("true") || listOfSensors[0].sl["S0"].contentEquals("true"))) {
                itemBinding.btnEvidence.visibility = View.VISIBLE
            }
        }

        itemBinding.viewItemEvent.setOnClickListener {
            mListener.onClickListenerRouter(event)
        }
        itemBinding.btnLocation.setOnClickListener {
            mListener.onClickListenerMap(event)
            // Redraws every visible row after the listener runs, so changes it made to the events
            // show.
            notifyDataSetChanged()
        }
        itemBinding.btnEvidence.setOnClickListener {
            mListener.onClickListenerEvidence(event)
        }
        return itemBinding.root
    }

    interface OnDataRouterListener {
        fun onClickListenerRouter(item: EventsUser)
        fun onClickListenerMap(item: EventsUser)
        fun onClickListenerEvidence(item: EventsUser)
    }
}

/*
 * Shows a list of SimpleListItem rows, each inflated from a data-bound layout whose view model is
 * the item itself. setItems replaces the whole list and redraws every row. Each holder keeps one
 * click listener that reads whichever item is bound at click time and passes that item to the
 * item's own onClick.
 */
package com.solvilix.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.R
import com.solvilix.databinding.LayoutSimpleItemBinding

class SimpleListAdapter : RecyclerView.Adapter<SimpleListAdapter.ViewHolder>() {

    private val items = mutableListOf<SimpleListItem>()

    /**
     * A null list empties the adapter; the given list is copied, so later changes to it are not
     * shown until setItems is called again.
     */
    fun setItems(items: List<SimpleListItem>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_simple_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(
        private val binding: LayoutSimpleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder and not per bind, because recycled holders keep the listener and
            // pick up the newly bound item through binding.viewModel.
            binding.root.setOnClickListener {
                binding.viewModel?.let {
                    // The item is passed to its own callback, so one shared lambda can tell which
                    // row was tapped.
                    it.onClick(it)
                }
            }
        }

        fun bind(item: SimpleListItem) {
            binding.viewModel = item
            // Applies the binding right away so a recycled row never draws the previous item's
            // image or text for a frame.
            binding.executePendingBindings()
        }
    }
}

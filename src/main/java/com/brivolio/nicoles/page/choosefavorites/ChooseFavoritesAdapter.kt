/*
 * Shows restaurants for the user to pick from, optionally followed by one extra row for a choice
 * outside the list. The kind of row depends only on its position: indexes below restaurants.size
 * are restaurant rows, and the one after them is the extra row. Each holder sets its click
 * listener once, when it is created, and reports through restaurantSelected with either the bound
 * restaurant or null. Restaurant rows change their constraints for each restaurant, so every bind
 * first restores the layout captured when the holder was built.
 */
package com.brivolio.nicoles.page.choosefavorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.brivolio.nicoles.R
import com.brivolio.nicoles.ResourceMng
import com.brivolio.nicoles.databinding.ItemChooseFavoriteBinding
import com.brivolio.nicoles.databinding.ItemChooseFavoriteOtherBinding
import com.brivolio.nicoles.restaurant.RestaurantDB

class ChooseFavoritesAdapter(
    private val restaurants: List<RestaurantDB>,
    private val resourceMng: ResourceMng,
    private val hasOtherOption: Boolean,
    private val restaurantSelected: (RestaurantDB?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val RESTAURANT_VIEW_TYPE = 0
        private const val OTHER_VIEW_TYPE = 1
    }

    /**
     * With 3 restaurants, positions 0–2 are restaurant rows; position 3 is the extra row, and it
     * exists only when hasOtherOption adds it to the count.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < restaurants.size) {
            RESTAURANT_VIEW_TYPE
        } else {
            OTHER_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == RESTAURANT_VIEW_TYPE) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemChooseFavoriteBinding.inflate(layoutInflater, parent, false)
            ChooseFavoriteViewHolder(binding)
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemChooseFavoriteOtherBinding.inflate(layoutInflater, parent, false)
            ChooseFavoriteOtherViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // One slot is added for the extra row only when hasOtherOption is set.
        return restaurants.size + if (hasOtherOption) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == RESTAURANT_VIEW_TYPE) {
            (holder as ChooseFavoriteViewHolder).apply {
                val restaurant = restaurants[position]
                bind(restaurant)
                // The divider is hidden only under the last restaurant row, and only when no extra
                // row follows it.
                if (hasOtherOption || position != restaurants.size - 1) {
                    binding.itemChooseFavoriteDivider.visibility = View.VISIBLE
                } else {
                    binding.itemChooseFavoriteDivider.visibility = View.GONE
                }
            }
        } else {
            (holder as ChooseFavoriteOtherViewHolder).apply {
                bind()
            }
        }
    }

    inner class ChooseFavoriteViewHolder(
        val binding: ItemChooseFavoriteBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private var restaurant: RestaurantDB? = null
        /**
         * This is cloned from the newly inflated row before any bind has changed it, so it keeps
         * the layout's original state.
         */
        private val initialLayout = ConstraintSet().apply { clone(binding.root) }

        init {
            // The listener reads restaurant at click time, so it always reports whatever was last
            // bound to this holder.
            binding.root.setOnClickListener {
                restaurantSelected(restaurant)
            }
        }

        fun bind(restaurantDB: RestaurantDB) {
            this.restaurant = restaurantDB
            // A recycled row starts again from the layout's own visibility, margins and constraints
            initialLayout.applyTo(binding.root)
            binding.itemChooseFavoriteName.text = restaurantDB.name
            binding.itemChooseFavoriteCuisine.text = restaurantDB.cuisines
            // There are four cases. With both delivery and pickup, the initial layout stays. With
            // neither, cuisine reaches the parent's end. With delivery only, the delivery margin
            // is dropped. With pickup only, cuisine ends at pickup.
            if (restaurantDB.hasDelivery == false) {
                binding.itemChooseFavoriteDelivery.visibility = View.GONE
                // Attach the cuisine text view's end to the pickup text view's start
                if (restaurantDB.hasPickup) {
                    val constraintSet = ConstraintSet().apply {
                        clone(binding.root)
                        connect(R.id.itemChooseFavoriteCuisine, ConstraintSet.END, R.id.itemChooseFavoritePickup, ConstraintSet.START)
                    }
                    constraintSet.applyTo(binding.root)
                }
            }

            if (restaurantDB.hasPickup == false) {
                binding.itemChooseFavoritePickup.visibility = View.GONE
                // Align cuisine text view to the end of the screen
                if (restaurantDB.hasDelivery) {
                    // Remove delivery margin end
                    (binding.itemChooseFavoriteDelivery.layoutParams as ConstraintLayout.LayoutParams)
                        .marginEnd = 0
                } else {
                    alignCuisineTextViewToEndOfParent()
                }
            }
        }

        /**
         * This works on a clone of the current constraints, so the hidden views' states set
         * earlier in bind are kept.
         */
        private fun alignCuisineTextViewToEndOfParent() {
            val constraintSet = ConstraintSet().apply {
                clone(binding.root)
                connect(R.id.itemChooseFavoriteCuisine, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(binding.root)
        }
    }

    inner class ChooseFavoriteOtherViewHolder(
        val binding: ItemChooseFavoriteOtherBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Passing null is how the callback tells the extra row apart from a restaurant.
                restaurantSelected(null)
            }
        }

        fun bind() {
            binding.itemChooseOtherTextView.text = resourceMng
                .getString(R.string.screen_favorite_other_button, "screen_favorite_other_button")
        }
    }
}

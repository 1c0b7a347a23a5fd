/*
 * Hides both views, removing the labels layout from layout entirely while the ingredients view
 * keeps its space.
 */
package ua.com.wl.presentation.screens.home

import android.view.View

val hideLabelsAndIngredients: (labelsLayout: View, ingredientsTextView: View) -> Unit = { labelsLayout, ingredientsTextView ->
      labelsLayout.visibility = View.GONE
      ingredientsTextView.visibility = View.INVISIBLE
}

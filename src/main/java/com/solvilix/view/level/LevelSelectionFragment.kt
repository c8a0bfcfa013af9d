/*
 * Shows the difficulty levels of one workout as a tappable list and, when a level is tapped, opens
 * the workout screen for that workout and level. newInstance stores the workout id as a fragment
 * argument. The same id is handed to Koin as the view model's parameter, so it must be set before
 * the view model is first read. onViewCreated attaches the adapter and then binds: the items are
 * set once, the activity title is resolved, and level selections are observed.
 */
package com.solvilix.view.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.R
import com.solvilix.extensions.observeNonNull
import com.solvilix.settings.FragmentArgumentDelegate
import com.solvilix.view.BaseFragment
import com.solvilix.view.SimpleListAdapter
import com.solvilix.view.workout.WorkoutFragment
import com.solvilix.view.workout.WorkoutFragment.Args
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LevelSelectionFragment : BaseFragment() {
    private val adapter = SimpleListAdapter()
    /**
     * The lambda runs lazily on first access, in onViewCreated, so it reads the id already set by
     * newInstance.
     */
    private val viewModel: LevelSelectionViewModel by viewModel { parametersOf(workoutSelectionArg) }

    companion object {
        fun newInstance(
            workoutId: String
        ): LevelSelectionFragment {
            return LevelSelectionFragment().apply {
                workoutSelectionArg = workoutId
            }
        }
    }

    private var workoutSelectionArg: String by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before any items are set.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        bindViewModel(viewModel)
    }

    private fun bindViewModel(viewModel: LevelSelectionViewModel) {
        adapter.setItems(viewModel.items)
        requireActivity().apply {
            title = viewModel.title.resolve(this)
        }
        // Each emitted level pushes a new WorkoutFragment carrying this fragment's workout id and
        // that level's id.
        observeNonNull(viewModel.difficultySelections) {
            pushFragment(
                WorkoutFragment.newInstance(
                    Args(
                        workoutId = workoutSelectionArg,
                        difficultyLevelId = it.id
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a running workout. The fragment builds a WorkoutViewModel from the workout and difficulty
 * ids in its arguments and binds it into the data-bound layout, and the view model's LiveData then
 * drives the screen. The exercise label becomes the activity title and the pause flag switches
 * both the play/pause button and the video. The video resource swaps the looping clip, the
 * rotation moves or hides the countdown circle, and a finish event pops the fragment. Back presses
 * are consumed and turned into a stop request, so removal is left to the finish event.
 */
package com.solvilix.view.workout

import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.annotation.RawRes
import androidx.databinding.DataBindingUtil
import com.solvilix.R
import com.solvilix.databinding.FragmentWorkoutBinding
import com.solvilix.extensions.observeNonNull
import com.solvilix.extensions.setVisible
import com.solvilix.model.VideoResource
import com.solvilix.settings.FragmentArgumentDelegate
import com.solvilix.view.BackPressHandler
import com.solvilix.view.BaseFragment
import com.solvilix.widget.CountdownCircleView
import com.solvilix.widget.FloatingMusicActionButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class WorkoutFragment : BaseFragment(), BackPressHandler {

    companion object {
        /**
         * Arguments must be set here, before the fragment is added, because the view model is
         * created from args the first time it is read.
         */
        fun newInstance(arguments: Args): WorkoutFragment {
            return WorkoutFragment().apply {
                this@apply.args = arguments
            }
        }
    }

    private var args: Args by FragmentArgumentDelegate()

    /**
     * Serializable so the pair can be kept with the fragment's arguments and survive recreation.
     */
    data class Args(
        val workoutId: String,
        val difficultyLevelId: String
    ) : Serializable

    /**
     * Created lazily by Koin on first access, with workoutId and difficultyLevelId passed as
     * parameters in that order.
     */
    private val viewModel: WorkoutViewModel by viewModel { parametersOf(args.workoutId, args.difficultyLevelId) }

    /**
     * Always returns true so MainActivity does not pop the stack itself; the screen closes only
     * when finishEvents fires in response to the stop.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.stopWorkout()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<FragmentWorkoutBinding>(inflater, R.layout.fragment_workout, container, false)

        view.apply {
            // A lifecycle owner is needed for LiveData used in the layout's binding expressions to
            // update the views.
            setLifecycleOwner(this@WorkoutFragment)
            setViewModel(this@WorkoutFragment.viewModel)
        }

        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clips the container to an oval that fills its bounds.
        container.setRoundedOutline()

        // Observers are registered before resumeWorkout so the state changes it triggers reach the
        // views.
        observeViewModel(viewModel)

        viewModel.resumeWorkout()
    }

    /**
     * A member extension, so it can only be called from inside this fragment.
     */
    fun View.setRoundedOutline() {
        outlineProvider = CircleOutlineProvider()
        clipToOutline = true
    }

    class CircleOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The platform types both parameters as nullable, so a missing view or outline leaves
            // the outline unchanged.
            if (view == null || outline == null) return
            // Example: a 200 by 200 view gets a circle of diameter 200, while a 300 by 200 view
            // gets an ellipse.
            outline.setOval(0, 0, view.width, view.height)
        }
    }

    private fun setupVideo(view: VideoView, @RawRes videoRes: Int) {
        // The empty video resource hides the player
        if (VideoResource(videoRes) == VideoResource.defaultRes) {
            // INVISIBLE rather than GONE keeps the layout space, so the surrounding views do not
            // shift when a video appears or disappears.
            view.visibility = View.INVISIBLE
            view.stopPlayback()
        } else {
            view.visibility = View.VISIBLE
            view.setVideoURI(
                Uri.Builder()
                    .scheme("android.resource")
                    .authority(view.resources.getResourcePackageName(videoRes))
                    .appendPath(view.resources.getResourceTypeName(videoRes))
                    .appendPath(view.resources.getResourceEntryName(videoRes))
                    .build()
            )
            view.start()
            // Looping is applied once the player reports it is prepared, so the clip repeats until
            // a new video or a pause replaces it.
            view.setOnPreparedListener { mp ->
                mp.isLooping = true
            }
        }
    }

    private fun observeViewModel(viewModel: WorkoutViewModel) {
        observeNonNull(viewModel.exerciseLabel) { stringResource ->
            requireActivity().apply {
                // The label is resolved against the activity and shown as the window title on
                // every change.
                title = stringResource.resolve(this)
            }
        }

        observeNonNull(viewModel.paused) { isPaused ->
            fabPlayPause.setState(if (isPaused) FloatingMusicActionButton.State.PLAY_TO_PAUSE else FloatingMusicActionButton.State.PAUSE_TO_PLAY)
            // The listener is replaced on each emission and captures that emission's isPaused, so
            // a click starts the workout while paused and pauses it while running.
            fabPlayPause.setOnClickListener {
                if (isPaused) {
                    viewModel.startWorkout()
                } else {
                    viewModel.pauseWorkout()
                }
            }

            // Keeps playback in step with the pause state, so a paused workout also freezes its
            // video.
            if (isPaused) {
                videoView.pause()
            } else {
                videoView.start()
            }
        }

        observeNonNull(viewModel.video) { videoRes ->
            setupVideo(videoView, videoRes.res)
        }

        // Pops this fragment; if it was the last entry, MainActivity's back stack listener then
        // finishes the activity.
        observeNonNull(viewModel.finishEvents) {
            fragmentManager?.popBackStack()
        }

        // An angle moves the countdown circle; an empty value leaves the angle untouched and only
        // hides the view.
        observeNonNull(viewModel.rotation) { rotation ->
            rotation.toNullable()?.let { angle ->
                countdownCircleView.setAngle(angle)
            }

            countdownCircleView.setVisible(rotation.toNullable() != null)
        }
    }
}

/**
 * Each property looks its view up on every read through requireView, so it throws if read before
 * onCreateView returns or after the view is destroyed.
 */
private val WorkoutFragment.container get() = requireView().findViewById<RelativeLayout>(R.id.container)
private val WorkoutFragment.countdownCircleView get() = requireView().findViewById<CountdownCircleView>(R.id.countdownCircleView)
private val WorkoutFragment.fabPlayPause get() = requireView().findViewById<FloatingMusicActionButton>(R.id.fabPlayPause)
private val WorkoutFragment.videoView get() = requireView().findViewById<VideoView>(R.id.videoView)

/*
 * Declares two Koin modules that wire the workout screens to their data and audio. Each view model
 * receives names or a list as injection parameters, and workouts and levels are looked up by name
 * in singleton repositories, failing with IllegalStateException when a name is unknown. The
 * workout view model asks Koin for a fresh WorkoutController built from the same workout and
 * level. That controller's coach draws on the named "long" and "short" persisted ints declared in
 * the audio module, so both modules must be loaded together.
 */
package com.solvilix.di

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import com.solvilix.manager.LevelLookup
import com.solvilix.manager.LevelRepository
import com.solvilix.manager.TauntCoach
import com.solvilix.manager.WorkoutConfig
import com.solvilix.manager.WorkoutController
import com.solvilix.manager.WorkoutProvider
import com.solvilix.manager.WorkoutRepository
import com.solvilix.manager.WorkoutStore
import com.solvilix.model.DifficultyLevel
import com.solvilix.model.Workout
import com.solvilix.settings.PersistedValue
import com.solvilix.settings.PreferenceUtils
import com.solvilix.settings.persistedInt
import com.solvilix.sound.AudioFocus
import com.solvilix.sound.LegacyAudioFocus
import com.solvilix.sound.MediaSoundPlayer
import com.solvilix.sound.OreoAudioFocus
import com.solvilix.sound.SoundPlayer
import com.solvilix.view.level.LevelSelectionViewModel
import com.solvilix.view.workoutselection.WorkoutSelectionViewModel
import com.solvilix.view.workout.WorkoutViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val workoutModule: Module = module {

    // The list is supplied by the caller through parametersOf and destructured here.
    viewModel { (repository: List<Workout>) ->
        WorkoutSelectionViewModel(repository)
    }

    viewModel { (name: String) ->
        val workout = get<WorkoutProvider>().findWorkout(name) ?: throw IllegalStateException("Workout $name not found")
        LevelSelectionViewModel(workout)
    }

    viewModel { (workoutName: String, levelName: String) ->

        val workout = get<WorkoutProvider>().findWorkout(workoutName)
            ?: throw IllegalStateException("Workout $workoutName not found")
        val level = get<LevelLookup>().findLevel(levelName)
            ?: throw IllegalStateException("Level $levelName not found")

        // Resolves the WorkoutController factory below, passing the exact workout and level so the
        // controller and view model agree.
        WorkoutViewModel(workout, level, get { parametersOf(workout, level) })
    }

    // A factory, so each view model gets its own store and its own CompositeDisposable.
    factory<WorkoutController> { (workout: Workout, level: DifficultyLevel) ->

        val config = WorkoutConfig.fromDifficulty(workout.exercises, level)

        // androidContext() throws unless Koin was started with an Android context.
        val resources = androidContext().resources

        // The named qualifiers must match those declared in audioModule.
        val coach = TauntCoach(resources, get(), workout, get(named("long")), get(named("short")))

        WorkoutStore(config, coach, CompositeDisposable())
    }

    single<WorkoutProvider> {
        WorkoutRepository()
    }

    single<LevelLookup> {
        LevelRepository()
    }

}

val audioModule: Module = module {

    // Each injection creates a new MediaPlayer.
    factory<SoundPlayer> {
        MediaSoundPlayer(get(), MediaPlayer())
    }

    factory<AudioFocus> {
        // Below API 26 the legacy focus implementation is used; otherwise the Oreo one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val am = get<AudioManager>()
            LegacyAudioFocus(am)
        } else {
            val am = get<AudioManager>()
            OreoAudioFocus(am)
        }
    }

    single<AudioManager> {
        androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // Reads key "long" from default preferences, defaulting to 0 when unset.
    single<PersistedValue<Int>>(named("long")) {
        PreferenceUtils.getDefaultPreferences(androidContext()).persistedInt("long", 0)
    }

    single<PersistedValue<Int>>(named("short")) {
        PreferenceUtils.getDefaultPreferences(androidContext()).persistedInt("short", 0)
    }

}

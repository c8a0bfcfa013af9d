/*
 * Builds one workout configuration, keyed by the string "original", entirely from Android resource
 * IDs in the generated R class. A SoundConfiguration groups two lists of audio clips, several
 * single clips and a map from the numbers 1 to 10 to spoken-number clips. Ten
 * ExerciseConfiguration entries each pair a name string with two clips. One more clip is passed
 * after the exercise list. The object holds only integer IDs, so the media stays in the app's
 * resources.
 */
package com.solvilix.workout

import com.solvilix.R
import com.solvilix.model.ExerciseConfiguration
import com.solvilix.model.SoundConfiguration
import com.solvilix.model.WorkoutConfiguration

/**
 * A top-level val, so it is created once when its file class is first loaded and shared by every
 * reader. The exercises keep their list order. The number map has keys 1 through 10 only, so a
 * Kotlin Map lookup of 0 or 11 returns null.
 */
val originalWorkout = WorkoutConfiguration(
        "original",
        R.string.workout_name,
        SoundConfiguration(listOf(R.raw.i_dont_care_if_it_hurts, R.raw.not_a_ballet_class, R.raw.wake_up_gladiator, R.raw.blades_at_the_door, R.raw.give_you_a_little_sword,
                R.raw.you_thought_it_would_be_easy, R.raw.you_call_that_exercise, R.raw.wheres_your_metal),
                listOf(R.raw.do_it, R.raw.awesome, R.raw.comon, R.raw.good_effort, R.raw.hotdamn, R.raw.yourestrong, R.raw.worthless, R.raw.wow, R.raw.youve_got_guts, R.raw.youre_weak, R.raw.way_to_go, R.raw.that_was_pitiful),
                R.raw.ctrl_bell_default, R.raw.helfway,
                R.raw.recover_15, R.raw.recover_30, R.raw.recover_60, R.raw.next_exercise, R.raw.welcome_to_sparta,
                R.raw.the_first_exercise, R.raw.begin,
                mapOf(1 to R.raw.num_1_default,
                        2 to R.raw.num_2_default,
                        3 to R.raw.num_3_default, 4 to R.raw.num_4_default,
                        5 to R.raw.num_5_default, 6 to R.raw.num_6_default, 7 to R.raw.num_7_default, 8 to R.raw.num_8_default, 9 to R.raw.num_9_default,
                        10 to R.raw.num_10_default)),
        listOf(ExerciseConfiguration(R.string.exercise_t_pushup, R.raw.new_tpushup, R.raw.ex_tpushup),
                ExerciseConfiguration(R.string.exercise_dumbbell_row, R.raw.new_row, R.raw.ex_dumbbell_row),
                ExerciseConfiguration(R.string.exercise_lunge_rotate, R.raw.new_lunge_rotation, R.raw.ex_dumbbell_lunge_and_rotation),
                ExerciseConfiguration(R.string.exercise_split_jump, R.raw.new_split_jumps, R.raw.ex_split_jump),
                ExerciseConfiguration(R.string.exercise_side_lunge, R.raw.new_side_lunge, R.raw.ex_dumbbell_side_lunge_and_touch),
                ExerciseConfiguration(R.string.exercise_pushup_position_row, R.raw.new_push_ups_row, R.raw.ex_dumbbell_hang_pull),
                ExerciseConfiguration(R.string.exercise_goblet_squat, R.raw.new_goblet, R.raw.ex_goblet_squat),
                ExerciseConfiguration(R.string.exercise_single_arm_dumbbell_swing, R.raw.new_single_arm, R.raw.ex_single_arm_dumbbell_swing),
                ExerciseConfiguration(R.string.exercise_push_press, R.raw.new_pushing, R.raw.ex_dumbbell_push_press),
                ExerciseConfiguration(R.string.exercise_mountain_climber, R.raw.new_mountain_climber, R.raw.ex_mountain_climber)),
        R.raw.new_rest)

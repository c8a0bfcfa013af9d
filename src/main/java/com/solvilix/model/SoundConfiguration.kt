package com.solvilix.model

import androidx.annotation.RawRes

/**
 * Raw sound resources used to build the sounds of a workout
 */
data class SoundConfiguration(
    @RawRes val longTaunts: List<Int>,
    @RawRes val shortTaunts: List<Int>,
    @RawRes val bell: Int,
    @RawRes val halfway: Int,
    @RawRes val restFor15: Int,
    @RawRes val restFor30: Int,
    @RawRes val restFor60: Int,
    @RawRes val upNext: Int,
    @RawRes val welcome: Int,
    @RawRes val prepare: Int,
    @RawRes val begin: Int,
    @RawRes val numberMap: Map<Int, Int>
)

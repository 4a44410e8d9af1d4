package com.fensanix.voice.ui.view

import android.graphics.Path

/**
 * Структура для хранения данных для отладочной отрисовки
 */
internal class DebugDrawInfo(
    var draw: Boolean = false,
    var pointer: Pair<Float, Float> = Pair(0f, 0f),
    var axisCenter: Pair<Float, Float> = Pair(0f, 0f),
    var freeArea: Path = Path()
)

/*
 * A recording control layout that turns touches on its start button and clicks on its send, cancel
 * and stop buttons into VoiceRecordingViewMessage values for a VoiceRecordingViewCore, then shows
 * or hides its children when the core notifies it of a VoiceRecordingViewState through
 * java.util.Observer. A gesture is claimed in onInterceptTouchEvent only if ACTION_DOWN lands on
 * startBtn; onTouchEvent then forwards Down, Move and Up, with the progress button's centre as the
 * axis centre. The disabled flag, set by state updates, blocks both touch paths. The observer and
 * click listeners are registered in onFinishInflate, which the framework calls after inflating the
 * view from XML. A debug overlay of pointer, vector, interception point and free area is drawn
 * only when DEBUG_DRAW is true.
 */
package com.fensanix.voice.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.fensanix.core.utils.dp
import com.fensanix.voice.databinding.VoiceRecordingViewBinding
import com.fensanix.voice.ui.VoiceAnimations
import com.fensanix.voice.ui.view.effects.UiEffectHandler
import com.fensanix.voice.ui.view.effects.VoiceRecordingViewEffectHandler
import com.fensanix.voice.ui.view.math.VoiceRecordingMath
import com.fensanix.voice.ui.view.math.VoiceRecordingMathImpl
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Observable
import java.util.Observer
import timber.log.Timber

class VoiceRecordingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    Observer {

    companion object {
        const val DEBUG_DRAW = false
    }

    /**
     * Used only by the debug drawing; while it is null, no interception points are drawn and the
     * free area keeps only its straight edges. The core uses its own math instance, not this one.
     */
    var math: VoiceRecordingMath? = null

    private lateinit var binding: VoiceRecordingViewBinding
    private var chatInfoProvider: ChatInfoProvider? = null

    /**
     * disabled makes both touch methods refuse events; intercepted records that the current
     * gesture began on startBtn and is cleared on up or cancel.
     */
    private var disabled = false
    private var intercepted = false

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so core must stay
     * above the init block that adds an effect handler to it.
     */
    private val core = VoiceRecordingViewCore(
        VoiceRecordingMathImpl(
            360.dp,
            180.dp
        )
    )

    private val debugDrawInfo = DebugDrawInfo()

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this as parent attaches the inflated children to this layout; binding must exist
        // before UiEffectHandler is built from it.
        binding = VoiceRecordingViewBinding.inflate(LayoutInflater.from(context), this)
        core.addEffectHandler(UiEffectHandler(binding))
    }

    /**
     * Handlers are added next to the UiEffectHandler registered in init.
     */
    fun addEffectHandler(handler: VoiceRecordingViewEffectHandler) {
        core.addEffectHandler(handler)
    }

    fun setChatInfoProvider(provider: ChatInfoProvider) {
        chatInfoProvider = provider
    }

    /**
     * These setters only send messages; children change only in updateState, when the core
     * notifies a state.
     */
    fun setUnavailable() {
        core.accept(VoiceRecordingViewMessage.Disable)
    }

    fun setWaitForTouch() {
        core.accept(VoiceRecordingViewMessage.WaitForTouch)
    }

    fun setWaitForSendOrCancel() {
        core.accept(VoiceRecordingViewMessage.WaitForSendOrCancel)
    }

    fun updateCounter(value: Long) {
        core.accept(VoiceRecordingViewMessage.Record.UpdateCounter(value))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        core.addObserver(this)

        // Without a ChatInfoProvider, a send click does nothing.
        binding.sendBtn.setOnClickListener {
            chatInfoProvider?.let {
                core.accept(
                    VoiceRecordingViewMessage.Send(
                        it.chatId,
                        it.clientId
                    )
                )
            }
        }
        binding.cancelBtn.setOnClickListener {
            core.accept(VoiceRecordingViewMessage.Record.Cancel)
        }
        binding.stopBtn.setOnClickListener {
            core.accept(VoiceRecordingViewMessage.Record.Stop)
        }
    }

    val d = 196f

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.apply {
            // This return leaves dispatchDraw itself; super has already drawn the children, so the
            // overlay sits above them.
            if (!DEBUG_DRAW)
                return

            // Drawn in order, so the translucent free area is painted last, over the other marks.
            if (debugDrawInfo.draw) {
                // pointer
                drawPointer(this, debugDrawInfo.pointer)

                // axis center
                drawAxisCenter(this, debugDrawInfo.axisCenter)

                // vector
                drawVector(this, debugDrawInfo.pointer, debugDrawInfo.axisCenter)

                // interception
                drawInterception(this, debugDrawInfo.pointer, debugDrawInfo.axisCenter)

                // free area
                drawFreeArea(this, debugDrawInfo.freeArea)
            }
        }
    }

    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80ff0000")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1.0f
    }

    private fun drawPointer(canvas: Canvas, pointer: Pair<Float, Float>) {
        canvas.drawCircle(
            pointer.first,
            pointer.second,
            16.dp,
            pointerPaint
        )
    }

    private val axisCenterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80000000")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1.0f
    }

    private fun drawAxisCenter(canvas: Canvas, center: Pair<Float, Float>) {
        canvas.drawCircle(
            center.first,
            center.second,
            4.dp,
            axisCenterPaint
        )
    }

    private val vectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ff000000")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 4.0f
    }

    private fun drawVector(canvas: Canvas, pointer: Pair<Float, Float>, center: Pair<Float, Float>) {
        canvas.drawLine(
            center.first,
            center.second,
            pointer.first,
            pointer.second,
            vectorPaint
        )
    }

    private val interceptionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ff0000ff")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1.0f
    }

    private fun drawInterception(canvas: Canvas, pointer: Pair<Float, Float>, center: Pair<Float, Float>) {
        math?.let {
            val interception = it.handleCoordinates(pointer, center)
            // A result equal to the pointer means math did not move it, so only corrected points
            // are marked.
            if (interception != null && interception != pointer) {
                canvas.drawCircle(
                    interception.first,
                    interception.second,
                    4.dp,
                    interceptionPaint
                )
            }
        }
    }

    private val freeAreaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4000ff00")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1.0f
    }

    private fun drawFreeArea(canvas: Canvas, path: Path) {
        canvas.drawPath(path, freeAreaPaint)
    }

    /**
     * Only ACTION_DOWN is ever stolen from the children; returning true sends the rest of that
     * gesture to onTouchEvent. A null event gives a null actionMasked and falls to false.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) =
        when {
            disabled -> false
            else -> when (ev?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val hitRect = Rect()
                    with(binding.startBtn) {
                        getHitRect(hitRect)
                        // getHitRect gives startBtn's bounds in its parent's coordinates, checked
                        // against the event position in this layout.
                        intercepted = hitRect.contains(ev.x.toInt(), ev.y.toInt())
                        intercepted
                    }
                }
                else -> false
            }
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false for a down that was not claimed means this view gets no further events
        // of that gesture.
        if (!intercepted || disabled)
            return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                debugDrawInfo.pointer = event.x to event.y
                debugDrawInfo.draw = true

                with(binding) {
                    // x and y include translation, so the centre follows the button as it moves;
                    // for x = 100 and width = 48 the centre x is 124.
                    val axisCenter = progressBtn.x + (progressBtn.width / 2f) to
                            progressBtn.y + (progressBtn.height / 2f)

                    debugDrawInfo.axisCenter = axisCenter
                    debugDrawInfo.freeArea = createFreeArea(axisCenter)

                    core.accept(VoiceRecordingViewMessage.Touch.Down(
                        progressBtn.x + (progressBtn.width / 2f) to
                                progressBtn.y + (progressBtn.height / 2f),
                        event.x to event.y
                    ))
                }
            }
            // Both end the gesture; clearing intercepted makes the next gesture start on startBtn
            // again.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                debugDrawInfo.draw = false
                core.accept(VoiceRecordingViewMessage.Touch.Up)
                intercepted = false
            }
            MotionEvent.ACTION_MOVE -> {
                debugDrawInfo.pointer = event.x to event.y
                core.accept(VoiceRecordingViewMessage.Touch.Move(event.x to event.y))
            }
        }
        // Returning true keeps move and up events of a claimed gesture coming here.
        return true
    }

    // Builds the debug outline of the area where the pointer can move freely
    private fun createFreeArea(center: Pair<Float, Float>): Path {
        // The radius is hard-coded here, apart from the values given to the core's math.
        val radius = 180.dp
        return Path().apply {
            // The outline runs from the bottom-right corner left along the bottom to radius left
            // of centre, then through mapped points, then up and right to close.
            moveTo(width.toFloat(), height.toFloat())
            lineTo(center.first - radius, height.toFloat())

            // Samples the diagonal from (cx - r, cy) to (cx, cy - r), one pixel per step; at r =
            // 540 px that is 541 points, each passed through math, and points it returns as null
            // are skipped.
            for (i in 0..radius.toInt()) {
                val x = center.first - radius + i
                val y = center.second - i

                math?.let {
                    val coordinates = it.handleCoordinates(x to y, center)
                    if (coordinates != null) {
                        lineTo(coordinates.first, coordinates.second)
                    }
                }
            }

            lineTo(center.first, center.second - radius)
            lineTo(width.toFloat(), center.second - radius)
            close()
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // Any other argument is ignored.
        if (arg is VoiceRecordingViewState)
            updateState(arg)
    }

    private fun updateState(state: VoiceRecordingViewState) {
        when (state) {
            VoiceRecordingViewState.Unavailable -> disableView()
            VoiceRecordingViewState.WaitForTouch -> waitForTouch()
            VoiceRecordingViewState.WaitForSendOrCancel -> waitForSendOrCancel()
            // when takes the first matching branch, so Locked lands here even if it would also
            // match the Recording check below; it blocks touch but leaves visibility unchanged.
            VoiceRecordingViewState.Recording.Locked -> {
                disabled = true
            }
            is VoiceRecordingViewState.Recording -> {
                Timber.tag("VOICE-UI-VIEW").d("Make start button invisible(updateState)")
                binding.startBtn.visibility = View.INVISIBLE
                binding.inputGroup.visibility = View.VISIBLE
                binding.counter.visibility = View.VISIBLE
                binding.cancelLabel.visibility = View.VISIBLE
                binding.recordIndicator.visibility = View.VISIBLE

                VoiceAnimations.startAnimation(binding.recordIndicator)
            }
        }
    }

    /**
     * GONE removes children from layout, while waitForTouch uses INVISIBLE, which keeps their
     * space for the constraints.
     */
    private fun disableView() {
        disabled = true
        binding.apply {
            this.inputGroup.visibility = View.GONE
            Timber.tag("VOICE-UI-VIEW").d("Make start button invisible(disableView)")
            this.startBtn.visibility = View.GONE
            this.progressBtn.visibility = View.GONE
            this.sendBtn.visibility = View.GONE
            this.recordIndicator.visibility = View.GONE
            this.counter.visibility = View.GONE
            this.cancelLabel.visibility = View.GONE
            this.cancelBtn.visibility = View.GONE
            this.lockIndicator.visibility = View.GONE
            this.stopBtn.visibility = View.GONE
        }
    }

    /**
     * Clearing disabled here is what lets the start button take a touch again.
     */
    private fun waitForTouch() {
        disabled = false
        binding.apply {
            this.inputGroup.visibility = View.INVISIBLE
            Timber.tag("VOICE-UI-VIEW").d("Make start button VISIBLE(waitForTouch)")
            this.startBtn.visibility = View.VISIBLE
            this.progressBtn.visibility = View.INVISIBLE
            this.sendBtn.visibility = View.INVISIBLE
            this.recordIndicator.visibility = View.INVISIBLE
            this.counter.visibility = View.INVISIBLE
            this.cancelLabel.visibility = View.INVISIBLE
            this.cancelBtn.visibility = View.INVISIBLE
            this.lockIndicator.visibility = View.INVISIBLE
            this.stopBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * Shares disableView, so in this state touches are ignored and every listed child is GONE.
     */
    private fun waitForSendOrCancel() {
        disableView()
    }
}

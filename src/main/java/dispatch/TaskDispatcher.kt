/*
 * Runs one of several unrelated app actions, chosen by the integer kind, on a target and an
 * argument fixed when the dispatcher is built: 2 starts a join-by-code match, 6 selects a wallet
 * tab, 7 opens a game, 8 fills an amount field with a balance, 9 pastes an address from the
 * clipboard and 10 hands a picked token's key to a listener. Kinds 0, 1, 3, 12, 13, 15, 16 and 18
 * are Compose internals: a listener call, a Ref write, the semantics walk of a node chain, scroll
 * observation for accessibility, a channel offer, the bounds of a layout, a selection write and the
 * magnifier position. The single invoke method casts both values to the types that kind needs and
 * then acts on them; 15 returns a Bounds or null, 18 an Offset, every other kind Unit. State is
 * shared only through the objects passed in, so each kind must be paired with matching objects.
 */
package dispatch

import runtime.MutableState

import collections.MutableVector

import kotlin.NoWhenBranchMatchedException as UnmatchedBranchException

import conversions.GeometryUtils

import modifier.NodeLink

import intrinsics.Ref

import registry.Repository

import ranges.RangeUtils

import geometry.Bounds
import geometry.Offset

import channels.Channel

import shapes.SnapshotState

import node.PointerInputNode
import node.DelegatingNode
import node.NodeUtils

import platform.SemanticsHolder
import platform.SemanticsTree

import semantics.ScrollState

import text.TextRange

import positioning.StateFlow

import textfield.SelectionHandle

import input.Selection

import selection.TextFieldController

import units.Size

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlin.jvm.internal.Lambda

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import app.arena.wallet.Token

import app.swap.WalletController
import app.swap.Screen
import app.swap.GameCard

import network.zenx.app.game.DashActivity
import network.zenx.app.game.GameActivity
import network.zenx.app.ui.AppActivity

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Each instance binds one kind with its target and arg at construction, so the same object can be
 * invoked repeatedly as a zero-argument callback; every call reruns the branch against the current
 * contents of the state objects it holds.
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch casts target and arg to the types it expects, so a kind paired with the
        // wrong objects fails with a ClassCastException; only kinds 8 and 15 accept a null target.
        when (kind) {
            0 -> {
                val t = target as Avatars
                val pane = arg as OffsetHolder
                t.listener.invoke(pane)
                return Unit
            }
            1 -> {
                // The entry is read at invoke time and stored in the Ref, overwriting any earlier
                // value.
                val repo = (arg as Repository).currentEntry()
                val ref = target as Ref<Any?>
                ref.value = repo
                return Unit
            }
            3 -> {
                val ownerNode = target as androidx.compose.ui.node.a
                val sstate = arg as Ref<ScrollState?>
                
                // Visits every node carrying kind bit 8, descending into delegating nodes
                val head = ownerNode.E
                // When bit 8 is clear in the aggregate kind set read from head.tail, the whole
                // walk is skipped.
                if ((head.tail.aggregateKindSet and 8) != 0) {
                    // Walks the chain from head.head through next; only links whose own kind set
                    // includes bit 8 start an inner traversal.
                    var link: NodeLink? = head.head
                    while (link != null) {
                        if ((link.kindSet and 8) != 0) {
                            var c: NodeLink? = link
                            var findingVector: MutableVector<NodeLink>? = null
                            while (c != null) {
                                // Pointer-input nodes act on the shared ScrollState in sstate: a
                                // merging node replaces it with a fresh one flagged merging, a
                                // clearing node flags the current one, then the node applies its
                                // settings. Unless the node merges, sstate must already hold a
                                // ScrollState here.
                                if (c is PointerInputNode) {
                                    if (c.shouldMerge()) {
                                        val s = ScrollState()
                                        sstate.value = s
                                        s.merging = true
                                    }
                                    if (c.shouldClear()) {
                                        (sstate.value as ScrollState).clearing = true
                                    }
                                    c.applySettings(sstate.value as ScrollState)
                                } else if ((c.kindSet and 8) != 0 && c is DelegatingNode) {
                                    var delegate: NodeLink? = c.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                c = delegate
                                            } else {
                                                if (findingVector == null) {
                                                    findingVector = MutableVector(arrayOfNulls<NodeLink>(16))
                                                }
                                                if (c != null) {
                                                    findingVector.add(c)
                                                    c = null
                                                }
                                                findingVector.add(delegate)
                                            }
                                        }
                                        delegate = delegate.nextDelegate
                                    }
                                    // continue skips the pop so the single delegate just assigned
                                    // to c is visited next; a delegating node with no matching
                                    // delegates falls through to the pop.
                                    if (count == 1) continue
                                }
                                // The inner loop moves on to the next node popped from
                                // findingVector and ends once the pop gives null.
                                c = NodeUtils.pop(findingVector)
                            }
                        }
                        link = link.next
                    }
                }
                return Unit
            }
            2 -> {
                val listSerial = arg as MutableState<String>
                val host = target as GameActivity
                // The match is started with whatever string the state holds when invoked, so later
                // edits are picked up by the next call.
                host.startMatch("join", listSerial.value)
                return Unit
            }
            6 -> {
                val wc = target as WalletController
                val p = arg as Screen
                wc.selectTab(p)
                return Unit
            }
            7 -> {
                // The launch intent carries the card's id under the key "game"; the controller's
                // activity is both the intent's context and the launcher.
                val gid = (arg as GameCard).id
                val plist = target as WalletController
                val ctx = plist.activity as AppActivity
                // NOVA Dash is a local round with its own activity; the other games run in GameActivity.
                val host = if (gid == "dash") DashActivity::class.java else GameActivity::class.java
                ctx.startActivity(Intent(ctx, host).putExtra("game", gid))
                return Unit
            }
            8 -> {
                val currentVal = target as BigInteger?
                val localState = arg as MutableState<String>
                // A null amount leaves the text state untouched. For 1500000000000000000 the point
                // moves 18 places to 1.500000000000000000, stripping zeros gives 1.5, and the
                // state becomes "1.5".
                if (currentVal != null) {
                    // Amount with 18 decimals, shown as a plain decimal string
                    val wei = BigDecimal(currentVal).movePointLeft(18)
                    val b = wei.stripTrailingZeros()
                    // Any zero is replaced by an unscaled zero so a zero amount shows as "0"
                    // rather than with trailing decimal places.
                    val scale = if (b.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else b
                    localState.value = scale.toPlainString()
                }
                return Unit
            }
            9 -> {
                val ctx = target as Context
                val clip = ctx.getSystemService("clipboard") as ClipboardManager
                // Only the first clip item is read; no clip, no item or no text gives an empty
                // string, which then ends up in the state.
                val clipped = clip.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                // First 0x-prefixed 40-hex-digit address in the clipboard, else the trimmed text
                val m = Regex("0x[0-9a-fA-F]{40}").find(clipped)
                // With no address match the whole clip text, trimmed of surrounding whitespace, is
                // used instead, so non-address text can reach the state.
                val w = m?.value ?: clipped.trim()
                
                val walletState = arg as MutableState<String>
                walletState.value = w
                return Unit
            }
            10 -> {
                val selectedToken = arg as Token
                val listener = target as (String) -> Any?
                // The callback receives the token's key, not the token itself.
                listener.invoke(selectedToken.key)
                return Unit
            }
            12 -> {
                val semNode = target as SemanticsHolder
                val xAnimator = semNode.horizontalRange
                val yAnimator = semNode.verticalRange
                
                // Each axis delta is the range's current value minus the value stored at the
                // previous call, or 0 when either is missing; a stored 10f and a current 25f give
                // 15f. The first call with a range therefore reports no movement.
                val targetX = if (xAnimator != null && semNode.lastHorizontal != null) xAnimator.value.invoke() - semNode.lastHorizontal!! else 0f
                val targetY = if (yAnimator != null && semNode.lastVertical != null) yAnimator.value.invoke() - semNode.lastVertical!! else 0f
                
                // Only a nonzero delta on either axis updates the tree; the stored values are
                // refreshed below regardless.
                if (targetX != 0f || targetY != 0f) {
                    val tree = arg as SemanticsTree
                    val rootId = tree.virtualIdOf(semNode.nodeId)
                    val rootNode = tree.currentNodes()[tree.focusedId]
                    if (rootNode != null) {
                        // An IllegalStateException while computing or setting the focused node's
                        // screen bounds is swallowed, so invalidation and the change notification
                        // below still run.
                        try {
                            tree.focusedInfo?.setBoundsInScreen(tree.screenBoundsOf(rootNode))
                        } catch (e: IllegalStateException) {}
                    }
                    tree.view.invalidate()
                    
                    // The ranges are recorded under the virtual id, and onNodeChanged fires, only
                    // when that id still maps to a current node that has a layout node.
                    val layoutNode = tree.currentNodes()[rootId]
                    if (layoutNode != null) {
                        val lnw = layoutNode.node?.layoutNode
                        if (lnw != null) {
                            if (xAnimator != null) tree.horizontalRanges.put(rootId, xAnimator)
                            if (yAnimator != null) tree.verticalRanges.put(rootId, yAnimator)
                            tree.onNodeChanged(lnw)
                        }
                    }
                }
                // These stored values are the baselines for the next call's deltas, so they are
                // refreshed even when no delta was reported.
                if (xAnimator != null) semNode.lastHorizontal = xAnimator.value.invoke()
                if (yAnimator != null) semNode.lastVertical = yAnimator.value.invoke()
                return Unit
            }
            13 -> {
                val pass = arg
                val channel = target as Channel<Any?>
                // Whatever offer returns is ignored.
                channel.offer(pass)
                return Unit
            }
            15 -> {
                // An existing Bounds is returned unchanged; otherwise a rectangle at Offset.ZERO
                // sized to the current coordinates is built, or null is returned when there are no
                // coordinates.
                val existingFlow = target as Bounds?
                if (existingFlow == null) {
                    val list = (arg as StateFlow).coordinates()
                    if (list != null) {
                        val baseData = list.size()
                        val raw = SnapshotState.rectOf(Offset.ZERO, GeometryUtils.toSize(baseData))
                        return raw
                    }
                    return null
                }
                return existingFlow
            }
            16 -> {
                val listSerial = target as Selection
                val lastSelection = arg as MutableState<Selection>
                // The state is written only when the range or the pending range differs, so
                // repeated calls with an equal selection make no state write.
                if (!(TextRange.same(listSerial.range, lastSelection.value.range) && listSerial.pendingRange == lastSelection.value.pendingRange)) {
                    lastSelection.value = listSerial
                }
                return Unit
            }
            18 -> {
                // The width is read below from the high 32 bits of this packed value with shr 32.
                val containerSize = (arg as MutableState<Size>).value.packedValue
                val layout = target as TextFieldController
                
                val layoutResult = layout.dragPosition()
                val secondaryResult = layout.state?.textHolder?.text
                
                // The result is UNSPECIFIED unless there is a drag position and the text is
                // nonempty.
                val result = if (layoutResult != null && secondaryResult != null && secondaryResult.string.length != 0) {
                    // Start and Insertion handles read the high 32 bits of range, Cursor reads the
                    // low 32 bits; a range packed from 3 and 7 gives 3 and 7 respectively. No
                    // dragging handle gives null and hence UNSPECIFIED.
                    val outX = when (layout.draggingHandle.value) {
                        null -> null
                        SelectionHandle.Start, SelectionHandle.Insertion -> layout.currentValue().range shr 32
                        SelectionHandle.Cursor -> layout.currentValue().range and 0xffffffffL
                        else -> throw UnmatchedBranchException()
                    }
                    
                    val tlOffset = if (outX != null) layout.state?.layoutResult() else null
                    val fullText = if (tlOffset != null) layout.state?.textHolder?.text else null
                    if (outX != null && tlOffset != null && fullText != null) {
                        // The drag offset is mapped into the transformed text that the layout holds.
                        val index = layout.offsetMapping.map(outX.toInt())
                        // The index is clamped to 0 through the text length, so lineOf never gets
                        // an index outside the text.
                        val clampedIdx = RangeUtils.clampInt(index, 0, fullText.string.length)
                        val mappedOffset = Offset.xOf(tlOffset.translate(layoutResult.packedValue))
                        val tv = tlOffset.paragraph
                        val safeIdx = tv.lineOf(clampedIdx)
                        val left = tv.lineLeft(safeIdx)
                        val right = tv.lineRight(safeIdx)
                        
                        // The drag x is clamped between the line's left and right edges, ordered
                        // with min and max so either order of the edges works.
                        val tlp = RangeUtils.clampFloat(mappedOffset, min(left, right), max(left, right))
                        
                        // Hidden once the drag point is more than half the container width away from the line
                        Offset(if (abs(mappedOffset - tlp) > (containerSize shr 32).toInt() / 2) {
                            // The half width uses integer division: a width of 401 gives 200, so a
                            // drag x 250 past the clamped point yields UNSPECIFIED.
                            Offset.UNSPECIFIED
                        } else {
                            // Otherwise the point sits at the clamped x, halfway down the line:
                            // top 20 and bottom 40 give y 30.
                            val fx = tv.lineTop(safeIdx)
                            val fw = tv.lineBottom(safeIdx)
                            GeometryUtils.offsetOf(tlp, (fw - fx) / 2f + fx)
                        })
                    } else {
                        Offset(Offset.UNSPECIFIED)
                    }
                } else {
                    Offset(Offset.UNSPECIFIED)
                }
                return result
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }
}

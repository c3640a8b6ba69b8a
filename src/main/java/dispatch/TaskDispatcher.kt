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

import kotlin.NoWhenBranchMatchedException

import conversions.GeometryUtils

import modifier.NodeLink

import intrinsics.Ref

import registry.Repository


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
                val avatars = target as Avatars
                val holder = arg as OffsetHolder
                avatars.listener.invoke(holder)
                return Unit
            }
            1 -> {
                // The entry is read at invoke time and stored in the Ref, overwriting any earlier
                // value.
                val entry = (arg as Repository).currentEntry()
                val ref = target as Ref<Any?>
                ref.value = entry
                return Unit
            }
            3 -> {
                val ownerNode = target as androidx.compose.ui.node.a
                val scrollState = arg as Ref<ScrollState?>
                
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
                            var node: NodeLink? = link
                            var stack: MutableVector<NodeLink>? = null
                            while (node != null) {
                                // Pointer-input nodes act on the shared ScrollState in scrollState: a
                                // merging node replaces it with a fresh one flagged merging, a
                                // clearing node flags the current one, then the node applies its
                                // settings. Unless the node merges, scrollState must already hold a
                                // ScrollState here.
                                if (node is PointerInputNode) {
                                    if (node.shouldMerge()) {
                                        val fresh = ScrollState()
                                        scrollState.value = fresh
                                        fresh.merging = true
                                    }
                                    if (node.shouldClear()) {
                                        (scrollState.value as ScrollState).clearing = true
                                    }
                                    node.applySettings(scrollState.value as ScrollState)
                                } else if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                                    var delegate: NodeLink? = node.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<NodeLink>(16))
                                                }
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.nextDelegate
                                    }
                                    // continue skips the pop so the single delegate just assigned
                                    // to node is visited next; a delegating node with no matching
                                    // delegates falls through to the pop.
                                    if (count == 1) continue
                                }
                                // The inner loop moves on to the next node popped from
                                // stack and ends once the pop gives null.
                                node = NodeUtils.pop(stack)
                            }
                        }
                        link = link.next
                    }
                }
                return Unit
            }
            2 -> {
                val joinCode = arg as MutableState<String>
                val host = target as GameActivity
                // The match is started with whatever string the state holds when invoked, so later
                // edits are picked up by the next call.
                host.startMatch("join", joinCode.value)
                return Unit
            }
            6 -> {
                val controller = target as WalletController
                val screen = arg as Screen
                controller.selectTab(screen)
                return Unit
            }
            7 -> {
                // The launch intent carries the card's id under the key "game"; the controller's
                // activity is both the intent's context and the launcher.
                val gameId = (arg as GameCard).id
                val controller = target as WalletController
                val activity = controller.activity as AppActivity
                // NOVA Dash is a local round with its own activity; the other games run in GameActivity.
                val host = if (gameId == "dash") DashActivity::class.java else GameActivity::class.java
                activity.startActivity(Intent(activity, host).putExtra("game", gameId))
                return Unit
            }
            8 -> {
                val balance = target as BigInteger?
                val amountState = arg as MutableState<String>
                // A null amount leaves the text state untouched. For 1500000000000000000 the point
                // moves 18 places to 1.500000000000000000, stripping zeros gives 1.5, and the
                // state becomes "1.5".
                if (balance != null) {
                    // Amount with 18 decimals, shown as a plain decimal string
                    val wei = BigDecimal(balance).movePointLeft(18)
                    val stripped = wei.stripTrailingZeros()
                    // Any zero is replaced by an unscaled zero so a zero amount shows as "0"
                    // rather than with trailing decimal places.
                    val amount = if (stripped.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else stripped
                    amountState.value = amount.toPlainString()
                }
                return Unit
            }
            9 -> {
                val context = target as Context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clipboard item is read; no clipboard, no item or no text gives an empty
                // string, which then ends up in the state.
                val clipped = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                // First 0x-prefixed 40-hex-digit address in the clipboard, else the trimmed text
                val match = Regex("0x[0-9a-fA-F]{40}").find(clipped)
                // With no address match the whole clipboard text, trimmed of surrounding whitespace, is
                // used instead, so non-address text can reach the state.
                val address = match?.value ?: clipped.trim()
                
                val walletState = arg as MutableState<String>
                walletState.value = address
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
                val xRange = semNode.horizontalRange
                val yRange = semNode.verticalRange
                
                // Each axis delta is the range's current value minus the value stored at the
                // previous call, or 0 when either is missing; a stored 10f and a current 25f give
                // 15f. The first call with a range therefore reports no movement.
                val deltaX = if (xRange != null && semNode.lastHorizontal != null) xRange.value.invoke() - semNode.lastHorizontal!! else 0f
                val deltaY = if (yRange != null && semNode.lastVertical != null) yRange.value.invoke() - semNode.lastVertical!! else 0f
                
                // Only a nonzero delta on either axis updates the tree; the stored values are
                // refreshed below regardless.
                if (deltaX != 0f || deltaY != 0f) {
                    val tree = arg as SemanticsTree
                    val virtualId = tree.virtualIdOf(semNode.nodeId)
                    val focusedNode = tree.currentNodes()[tree.focusedId]
                    if (focusedNode != null) {
                        // An IllegalStateException while computing or setting the focused node's
                        // screen bounds is swallowed, so invalidation and the change notification
                        // below still run.
                        try {
                            tree.focusedInfo?.setBoundsInScreen(tree.screenBoundsOf(focusedNode))
                        } catch (e: IllegalStateException) {}
                    }
                    tree.view.invalidate()
                    
                    // The ranges are recorded under the virtual id, and onNodeChanged fires, only
                    // when that id still maps to a current node that has a layout node.
                    val changedNode = tree.currentNodes()[virtualId]
                    if (changedNode != null) {
                        val layoutNode = changedNode.node?.layoutNode
                        if (layoutNode != null) {
                            if (xRange != null) tree.horizontalRanges.put(virtualId, xRange)
                            if (yRange != null) tree.verticalRanges.put(virtualId, yRange)
                            tree.onNodeChanged(layoutNode)
                        }
                    }
                }
                // These stored values are the baselines for the next call's deltas, so they are
                // refreshed even when no delta was reported.
                if (xRange != null) semNode.lastHorizontal = xRange.value.invoke()
                if (yRange != null) semNode.lastVertical = yRange.value.invoke()
                return Unit
            }
            13 -> {
                val channel = target as Channel<Any?>
                // Whatever offer returns is ignored.
                channel.offer(arg)
                return Unit
            }
            15 -> {
                // An existing Bounds is returned unchanged; otherwise a rectangle at Offset.ZERO
                // sized to the current coordinates is built, or null is returned when there are no
                // coordinates.
                val existingBounds = target as Bounds?
                if (existingBounds == null) {
                    val coordinates = (arg as StateFlow).coordinates()
                    if (coordinates != null) {
                        val size = coordinates.size()
                        return SnapshotState.rectOf(Offset.ZERO, GeometryUtils.toSize(size))
                    }
                    return null
                }
                return existingBounds
            }
            16 -> {
                val selection = target as Selection
                val selectionState = arg as MutableState<Selection>
                // The state is written only when the range or the pending range differs, so
                // repeated calls with an equal selection make no state write.
                if (!(TextRange.same(selection.range, selectionState.value.range) && selection.pendingRange == selectionState.value.pendingRange)) {
                    selectionState.value = selection
                }
                return Unit
            }
            18 -> {
                // The width is read below from the high 32 bits of this packed value with shr 32.
                val containerSize = (arg as MutableState<Size>).value.packedValue
                val controller = target as TextFieldController
                
                val dragPosition = controller.dragPosition()
                val text = controller.state?.textHolder?.text
                
                // The result is UNSPECIFIED unless there is a drag position and the text is
                // nonempty.
                val result = if (dragPosition != null && text != null && text.string.length != 0) {
                    // Start and Insertion handles read the high 32 bits of range, Cursor reads the
                    // low 32 bits; a range packed from 3 and 7 gives 3 and 7 respectively. No
                    // dragging handle gives null and hence UNSPECIFIED.
                    val handleOffset = when (controller.draggingHandle.value) {
                        null -> null
                        SelectionHandle.Start, SelectionHandle.Insertion -> controller.currentValue().range shr 32
                        SelectionHandle.Cursor -> controller.currentValue().range and 0xffffffffL
                        else -> throw NoWhenBranchMatchedException()
                    }
                    
                    val layoutResult = if (handleOffset != null) controller.state?.layoutResult() else null
                    val layoutText = if (layoutResult != null) controller.state?.textHolder?.text else null
                    if (handleOffset != null && layoutResult != null && layoutText != null) {
                        // The drag offset is mapped into the transformed text that the controller holds.
                        val index = controller.offsetMapping.map(handleOffset.toInt())
                        // The index is clamped to 0 through the text length, so lineOf never gets
                        // an index outside the text.
                        val clampedIndex = index.coerceIn(0, layoutText.string.length)
                        val dragX = Offset.xOf(layoutResult.translate(dragPosition.packedValue))
                        val paragraph = layoutResult.paragraph
                        val line = paragraph.lineOf(clampedIndex)
                        val left = paragraph.lineLeft(line)
                        val right = paragraph.lineRight(line)
                        
                        // The drag x is clamped between the line's left and right edges, ordered
                        // with min and max so either order of the edges works.
                        val clampedX = dragX.coerceIn(min(left, right), max(left, right))
                        
                        // Hidden once the drag point is more than half the container width away from the line
                        Offset(if (abs(dragX - clampedX) > (containerSize shr 32).toInt() / 2) {
                            // The half width uses integer division: a width of 401 gives 200, so a
                            // drag x 250 past the clamped point yields UNSPECIFIED.
                            Offset.UNSPECIFIED
                        } else {
                            // Otherwise the point sits at the clamped x, halfway down the line:
                            // top 20 and bottom 40 give y 30.
                            val top = paragraph.lineTop(line)
                            val bottom = paragraph.lineBottom(line)
                            GeometryUtils.offsetOf(clampedX, (bottom - top) / 2f + top)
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

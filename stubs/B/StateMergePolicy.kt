// Stand-in for Jetpack Compose runtime StructuralEqualityPolicy (alias B.StateMergePolicy), a Kotlin object.
package B

object StateMergePolicy : c0_2

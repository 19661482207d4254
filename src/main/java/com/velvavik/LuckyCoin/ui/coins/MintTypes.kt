/*
 * Gathers string constants that name kinds of coin strike, such as circulated, proof and specimen,
 * each with error and variety forms.
 */
package com.velvavik.LuckyCoin.ui.coins

object MintTypes{
    const val circulated = "circulated"
    const val error = "error"
    const val proof = "proof"
    const val proofError = "proofError"
    const val proofVariety = "proofVariety"
    const val specimen = "specimen"
    const val specimenError = "specimenError"
    const val specimenVariety = "specimenVariety"
    const val variety = "variety"
}

package corners

import com.google.android.material.shape.CutCornerTreatment

/** The cut top corners of the card background: each corner is cut straight across by its size. */
class TopCornerTreatment : CutCornerTreatment()

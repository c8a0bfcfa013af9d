package com.solvilix.view

import com.solvilix.model.ImageResource

data class SimpleListItem(
    val image: ImageResource,
    val title: b.b.a.a_2,
    val subtitle: b.b.a.a_2,
    val onClick: (item: SimpleListItem) -> Unit
)

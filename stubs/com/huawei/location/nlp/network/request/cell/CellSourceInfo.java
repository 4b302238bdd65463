package com.huawei.location.nlp.network.request.cell;

import java.util.List;

/** Stand-in for the Huawei network-location cell source of a request (not served): a serving cell and its neighbours. */
public class CellSourceInfo {
    private final CurrentCell currentCell;
    private final List<NeighborCell> neighborCells;

    public CellSourceInfo(CurrentCell currentCell, List<NeighborCell> neighborCells) {
        this.currentCell = currentCell;
        this.neighborCells = neighborCells;
    }

    public CurrentCell getCurrentCell() {
        return currentCell;
    }

    public List<NeighborCell> getNeighborCells() {
        return neighborCells;
    }
}

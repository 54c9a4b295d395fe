/*
 * Converts a grey-scale luminance source to black and white, either one row at a time or as a
 * whole matrix. The row path, and the matrix path for images under 40 pixels on a side, build a
 * 32-bucket histogram and take one threshold from estimateBlackPoint. Larger images instead get a
 * black point for each 8x8 block, averaged over a 5x5 block neighbourhood. The row buffer, the
 * histogram and the finished matrix are instance fields reused across calls, so concurrent calls
 * on one instance would share them.
 */
package binarizer;

import com.google.zxing.NotFoundException;

import java.lang.reflect.Array;

public final class HybridBinarizer extends q1.c_2 {
    /**
     * Result of g, built on the first call and returned unchanged afterwards.
     */
    public b_2 matrix;
    public static final byte[] EMPTY = new byte[0];
    /**
     * Row buffer handed to the source; it is replaced by a larger array when a row is wider, and
     * it is never shrunk.
     */
    public byte[] luminances = EMPTY;
    /**
     * Histogram of 32 buckets, each covering 8 luminance levels (value >> 3); it is zeroed before
     * every use.
     */
    public final int[] buckets = new int[32];

    public HybridBinarizer(com.google.zxing.c_2 source) {
        super(source, 3);
    }
    /**
     * Returns a fresh instance for another source, so no cached matrix or buffer carries over.
     */
    @Override
    public final HybridBinarizer e(com.google.zxing.c_2 source) {
        return new HybridBinarizer(source);
    }

    /**
     * Binarizes row y on its own, using a threshold taken only from that row's histogram.
     */
    @Override
    public final a_2 h(int y, a_2 row) {
        com.google.zxing.c_2 source = (com.google.zxing.c_2) b;
        int width = source.a;
        // A supplied row is reused only when its field b is at least the width. Its array a is
        // then zeroed so that no marks from an earlier row remain.
        if (row == null || row.b < width) {
            row = new a_2(width);
        } else {
            for (int index = 0; index < row.a.length; index++) {
                row.a[index] = 0;
            }
        }
        if (luminances.length < width) {
            luminances = new byte[width];
        }
        byte[] rowBuffer = luminances;
        int[] localBuckets = this.buckets;
        for (int x = 0; x < 32; x++) {
            localBuckets[x] = 0;
        }

        byte[] localLuminances = source.b(rowBuffer, y);
        for (int x = 0; x < width; x++) {
            // Example: luminance 200 falls into bucket 200 >> 3 = 25.
            int bucket = (localLuminances[x] & 255) >> 3;
            localBuckets[bucket] = localBuckets[bucket] + 1;
        }
        // Throws NotFoundException when the row lacks enough contrast.
        int blackPoint = estimateBlackPoint(localBuckets);
        // A row narrower than 3 pixels has no neighbours to sharpen with, so each pixel is
        // compared raw.
        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((localLuminances[x] & 255) < blackPoint) {
                    row.j(x);
                }
            }
        } else {
            // Sharpen with a [-1 4 -1] kernel before comparing against the black point
            int left = localLuminances[0] & 255;
            int center = localLuminances[1] & 255;
            for (int x = 1; x < width - 1; x++) {
                int right = localLuminances[x + 1] & 255;
                // Example: left 100, center 50 and right 100 give (200 - 100 - 100) / 2 = 0, which
                // is below any positive black point, so x is marked. The first and last pixels are
                // never marked in this branch.
                if ((((center * 4) - left) - right) / 2 < blackPoint) {
                    row.j(x);
                }
                // Slides the three-pixel window one step right, so each luminance is read once.
                left = center;
                center = right;
            }
        }
        return row;
    }

    @Override
    public final b_2 g() {
        // Once a matrix is built, later calls return it, so the work runs once per instance.
        b_2 cachedMatrix = this.matrix;
        if (cachedMatrix != null) {
            return cachedMatrix;
        }
        com.google.zxing.c_2 source = (com.google.zxing.c_2) b;
        int width = source.a;
        int height;
        b_2 newMatrix;
        // height is assigned inside the condition only when width is at least 40. This branch
        // reads it again because the short-circuit may have skipped that assignment.
        if (width < 40 || (height = source.b) < 40) {
            // Small images use one threshold taken from a global histogram
            height = source.b;
            newMatrix = new b_2(width, height);
            if (luminances.length < width) {
                luminances = new byte[width];
            }
            byte[] rowBuffer = luminances;
            int[] localBuckets = this.buckets;
            for (int x = 0; x < 32; x++) {
                localBuckets[x] = 0;
            }
            // Samples four rows, at 1/5 to 4/5 of the height, and the middle three fifths of each.
            // For width 30 and height 30 these are rows 6, 12, 18 and 24, with x running from 6 to
            // 23.
            for (int y = 1; y < 5; y++) {
                byte[] row = source.b(rowBuffer, (height * y) / 5);
                int right = (width * 4) / 5;
                for (int x = width / 5; x < right; x++) {
                    int bucket = (row[x] & 255) >> 3;
                    localBuckets[bucket] = localBuckets[bucket] + 1;
                }
            }
            int blackPoint = estimateBlackPoint(localBuckets);
            // The full pixel array is indexed as y * width + x.
            byte[] pixels = source.a();
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    if ((pixels[offset + x] & 255) < blackPoint) {
                        newMatrix.g(x, y);
                    }
                }
            }
        } else {
            byte[] pixels = source.a();
            // Block counts round up: width 100 gives 12 full blocks plus one partial block, 13 in
            // all.
            int subWidth = width >> 3;
            if ((width & 7) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 7) != 0) {
                subHeight++;
            }
            // The last block's start is clamped to size - 8 so that it stays inside the image.
            // With width 100, the 13th block starts at 92 rather than 96 and overlaps the 12th.
            int maxYOffset = height - 8;
            int maxXOffset = width - 8;
            // Builds an int[subHeight][subWidth] array that holds one black point per block.
            int[][] blackPoints = (int[][]) Array.newInstance(int.class, new int[]{subHeight, subWidth});
            // One black point per 8x8 block
            for (int blockY = 0; blockY < subHeight; blockY++) {
                int yOffset = blockY << 3;
                if (yOffset > maxYOffset) {
                    yOffset = maxYOffset;
                }
                for (int blockX = 0; blockX < subWidth; blockX++) {
                    int xOffset = blockX << 3;
                    if (xOffset > maxXOffset) {
                        xOffset = maxXOffset;
                    }
                    int offset = (yOffset * width) + xOffset;
                    int min = 255;
                    int sum = 0;
                    int max = 0;
                    for (int blockRow = 0; blockRow < 8; blockRow++) {
                        for (int blockColumn = 0; blockColumn < 8; blockColumn++) {
                            int pixel = pixels[offset + blockColumn] & 255;
                            sum += pixel;
                            if (pixel < min) {
                                min = pixel;
                            }
                            if (pixel > max) {
                                max = pixel;
                            }
                        }
                        // Once the block shows contrast, only the sum of the remaining rows is needed
                        if (max - min > 24) {
                            // This loop runs blockRow up to 8 without tracking min or max, so the
                            // outer loop ends after the offset step that follows.
                            for (blockRow++; blockRow < 8; blockRow++) {
                                offset += width;
                                for (int blockColumn = 0; blockColumn < 8; blockColumn++) {
                                    sum += pixels[offset + blockColumn] & 255;
                                }
                            }
                        }
                        offset += width;
                    }
                    // Divides by 64, the number of pixels in a block.
                    int average = sum >> 6;
                    if (max - min <= 24) {
                        // Flat block: assume light background unless the neighbours suggest otherwise
                        average = min / 2;
                        // Blocks on the top row or left column keep min / 2, because the
                        // neighbours checked below exist only when both indices are above 0.
                        if (blockY > 0 && blockX > 0) {
                            int previousRow = blockY - 1;
                            int above = blackPoints[previousRow][blockX];
                            int[] previousRowPoints = blackPoints[previousRow];
                            // The left block counts twice. For example, left 80, above 60 and
                            // above-left 100 give (160 + 60 + 100) / 4 = 80, so a block whose
                            // minimum is 70 takes 80 instead of 35.
                            int neighborAverage = ((blackPoints[blockY][blockX - 1] * 2) + above + previousRowPoints[blockX - 1]) / 4;
                            if (min < neighborAverage) {
                                average = neighborAverage;
                            }
                        }
                    }
                    blackPoints[blockY][blockX] = average;
                }
            }
            newMatrix = new b_2(width, height);
            // Threshold each block with the average of the surrounding 5x5 blocks
            for (int blockY = 0; blockY < subHeight; blockY++) {
                int yOffset = blockY << 3;
                if (yOffset > maxYOffset) {
                    yOffset = maxYOffset;
                }
                // Both sides are at least 40 pixels, so there are at least 5 blocks each way.
                // Clamping the centre into the range 2 to sub - 3 therefore keeps the 5x5 window
                // inside the array.
                int lastRow = subHeight - 3;
                int top;
                if (blockY < 2) {
                    top = 2;
                } else {
                    top = Math.min(blockY, lastRow);
                }
                for (int blockX = 0; blockX < subWidth; blockX++) {
                    int xOffset = blockX << 3;
                    if (xOffset > maxXOffset) {
                        xOffset = maxXOffset;
                    }
                    int lastColumn = subWidth - 3;
                    int left;
                    if (blockX < 2) {
                        left = 2;
                    } else {
                        left = Math.min(blockX, lastColumn);
                    }
                    int sum = 0;
                    for (int z = -2; z <= 2; z++) {
                        int[] blackRow = blackPoints[top + z];
                        sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                    }
                    // Averages the 25 block black points. Pixels at or below this value are
                    // marked, unlike the strict below test of the small-image path.
                    int threshold = sum / 25;
                    int offset = (yOffset * width) + xOffset;
                    for (int blockRow = 0; blockRow < 8; blockRow++) {
                        for (int blockColumn = 0; blockColumn < 8; blockColumn++) {
                            if ((pixels[offset + blockColumn] & 255) <= threshold) {
                                newMatrix.g(xOffset + blockColumn, yOffset + blockRow);
                            }
                        }
                        offset += width;
                    }
                }
            }
        }
        // Caches the matrix before returning so that later calls skip the work.
        this.matrix = newMatrix;
        return newMatrix;
    }
    /**
     * Finds a threshold between the two main luminance groups of a histogram and returns it as a
     * luminance: the chosen bucket index times 8.
     */
    public static int estimateBlackPoint(int[] histogram) {
        int length = histogram.length;
        int firstPeakSize = 0;
        int maxBucketCount = 0;
        int firstPeak = 0;
        // The tallest bucket becomes the first peak; on ties the lowest index wins because the
        // test is strict.
        for (int x = 0; x < length; x++) {
            int count = histogram[x];
            if (count > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = count;
            }
            if (count > maxBucketCount) {
                maxBucketCount = count;
            }
        }
        int secondPeakScore = 0;
        int secondPeak = 0;
        for (int x = 0; x < length; x++) {
            int distance = x - firstPeak;
            // Weighting by squared distance favours a tall bucket far from the first peak over one
            // next to it.
            int score = histogram[x] * distance * distance;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        // After the swap, firstPeak is the higher (lighter) index and secondPeak the lower
        // (darker) one.
        if (firstPeak <= secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // Peaks no more than length / 16 apart (2 buckets out of 32) mean too little contrast. An
        // all-zero histogram also ends here, because both peaks stay at 0.
        if (firstPeak - secondPeak <= length / 16) {
            throw rethrow(NotFoundException.getNotFoundInstance());
        }
        int valley = firstPeak - 1;
        int bestValley = valley;
        int bestValleyScore = -1;
        while (valley > secondPeak) {
            int fromSecond = valley - secondPeak;
            // With equal counts the best valley lies about two thirds of the way from secondPeak
            // to firstPeak. For example, peaks at 5 and 25 favour bucket 18, which is returned as
            // 144. A low count raises the score through the maxBucketCount term.
            int score = (firstPeak - valley) * (fromSecond * fromSecond) * (maxBucketCount - histogram[valley]);
            if (score > bestValleyScore) {
                bestValley = valley;
                bestValleyScore = score;
            }
            valley--;
        }
        return bestValley << 3;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and thrown leaves as it is. The RuntimeException
        // return type exists only so that callers can write throw rethrow(...) and the compiler
        // sees that the branch ends. NotFoundException therefore escapes estimateBlackPoint, h and
        // g without appearing in their signatures.
        throw (T) thrown;
    }
}

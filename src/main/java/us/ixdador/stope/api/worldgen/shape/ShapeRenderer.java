package us.ixdador.stope.api.worldgen.shape;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;
import java.util.function.LongFunction;

import javax.imageio.ImageIO;

import org.jetbrains.annotations.ApiStatus;

/**
 * Draws a shape at several seeds into one PNG: for each seed the front view
 * above and the top view below, {@value #PER_ROW} seeds to a row. Logs are
 * drawn over leaves, and cells further back or lower down are shaded darker.
 */
@ApiStatus.Experimental
public final class ShapeRenderer {

	/** Seeds per row. */
	private static final int PER_ROW = 6;

	private static final int CELL = 6;
	private static final int REACH = Blueprint.MAX_REACH;

	/** Depth below the origin drawn at least, even for shapes that allow less. */
	private static final int MIN_BELOW = 4;

	/** Width of one view: REACH cells to each side of the origin. */
	private static final int VIEW_W = CELL * (2 * REACH + 1);

	/** Height of the top view, square like its width. */
	private static final int TOP_H = CELL * (2 * REACH + 1);

	/** Breathing room around each view. */
	private static final int GAP = 10;
	private static final int LABEL = 22;

	/** Seed distance between the samples. */
	private static final long SEED_STEP = 1000L;

	private static final Color SKY = new Color(0xE8F1F8);
	private static final Color GROUND = new Color(0x8A6E4B);
	private static final Color LOG = new Color(0x6B4A2B);
	private static final Color LEAF = new Color(0x3F8F3A);

	private ShapeRenderer() {
	}

	/**
	 * Renders seeds {@code SEED_STEP} through {@code SEED_STEP * seeds} into a
	 * packed PNG, a front-top pair per seed, six seeds to a row.
	 *
	 * @return the file written, {@code <name>.png} lowercased under {@code dir}
	 */
	public static Path render(Path dir, String name, LongFunction<Blueprint> shape, int seeds) throws IOException {
		Objects.requireNonNull(dir, "dir");
		Objects.requireNonNull(name, "name");
		Objects.requireNonNull(shape, "shape");
		if (name.isBlank()) {
			throw new IllegalArgumentException("name is blank");
		}
		if (seeds < 1) {
			throw new IllegalArgumentException("seeds " + seeds + " is below 1");
		}

		Blueprint[] trees = new Blueprint[seeds];
		for (int s = 0; s < seeds; s++) {
			// Seeds run 1000, 2000 and so on, never 0.
			trees[s] = Objects.requireNonNull(shape.apply(SEED_STEP * (s + 1)), "shape returned null");
		}

		// Every seed is drawn in the first blueprint's vertical range.
		int high = trees[0].maxHeight();
		// At least four rows below the origin are drawn, so the ground band always shows.
		int low = -Math.max(MIN_BELOW, trees[0].maxDepth());
		int frontH = (high - low + 1) * CELL;
		// This is ceiling division: 7 seeds make 2 rows.
		int rows = (seeds + PER_ROW - 1) / PER_ROW;
		int rowH = frontH + GAP + TOP_H + GAP;
		int cellW = VIEW_W + GAP;

		// Example: 8 seeds with maxHeight 20 and maxDepth 0 give 6 columns of 160 pixels plus 10,
		// so 970 wide, and two rows of 320 under the 22-pixel label, so 662 high.
		BufferedImage image = new BufferedImage(Math.min(seeds, PER_ROW) * cellW + GAP,
				LABEL + rows * rowH, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.setColor(Color.BLACK);
			g.setFont(new Font("SansSerif", Font.BOLD, 14));
			g.drawString(name + ": front (above), top (below); seeds "
							+ SEED_STEP + " to " + (SEED_STEP * seeds) + " in steps of " + SEED_STEP
							+ ", 6 a row; grid square = 1 block", GAP, 16);

			for (int s = 0; s < seeds; s++) {
				int ox = GAP + (s % PER_ROW) * cellW;
				int oy = LABEL + (s / PER_ROW) * rowH;
				front(g, trees[s], ox, oy, high, low);
				top(g, trees[s], ox, oy + frontH + GAP, high, low);
			}
		} finally {
			g.dispose();
		}

		Files.createDirectories(dir);
		// Locale.ROOT keeps the file name the same whatever the default locale.
		Path file = dir.resolve(name.toLowerCase(Locale.ROOT) + ".png");
		// ImageIO.write returns false rather than throwing when no writer exists for the format.
		if (!ImageIO.write(image, "png", file.toFile())) {
			throw new IOException("No PNG writer for " + file);
		}
		return file;
	}

	/** Side view seen from negative z: x to the right, height up, ground below the origin. */
	private static void front(Graphics2D g, Blueprint b, int ox, int oy, int high, int low) {
		g.setColor(SKY);
		g.fillRect(ox, oy, VIEW_W, (high - low + 1) * CELL);
		g.setColor(GROUND);
		// Ground covers rows y = -1 down to low, -low rows in all.
		g.fillRect(ox, oy + (high + 1) * CELL, VIEW_W, -low * CELL);

		for (int x = -REACH; x <= REACH; x++) {
			for (int y = low; y <= high; y++) {
				// The first hit from negative z wins, so nearer cells hide those behind.
				for (int z = -REACH; z <= REACH; z++) {
					Color c = colorAt(b, x, y, z);
					if (c != null) {
						paint(g, shade(c, z), ox + (x + REACH) * CELL, oy + (high - y) * CELL);
						break;
					}
				}
			}
		}
	}

	/** Top view: x to the right, z down, lower blocks shaded darker, the origin cell outlined in red. */
	private static void top(Graphics2D g, Blueprint b, int ox, int oy, int high, int low) {
		g.setColor(SKY);
		g.fillRect(ox, oy, TOP_H, TOP_H);

		for (int x = -REACH; x <= REACH; x++) {
			for (int z = -REACH; z <= REACH; z++) {
				// Scanning down from high shows the highest block in each column.
				for (int y = high; y >= low; y--) {
					Color c = colorAt(b, x, y, z);
					if (c != null) {
						// Integer division truncates, so y = 1 and y = -1 both shade as depth 0.
						paint(g, shade(c, -y / 2), ox + (x + REACH) * CELL, oy + (z + REACH) * CELL);
						break;
					}
				}
			}
		}

		g.setColor(Color.RED);
		// drawRect covers one pixel more than its width and height, so CELL - 1 outlines exactly
		// one cell.
		g.drawRect(ox + REACH * CELL, oy + REACH * CELL, CELL - 1, CELL - 1);
	}

	/** The color one cell shows, logs before leaves, {@code null} for nothing. */
	private static Color colorAt(Blueprint b, int x, int y, int z) {
		return b.hasLog(x, y, z) ? LOG : b.hasLeaf(x, y, z) ? LEAF : null;
	}

	private static void paint(Graphics2D g, Color c, int x, int y) {
		g.setColor(c);
		g.fillRect(x, y, CELL, CELL);
	}

	private static Color shade(Color c, int depth) {
		// Example: in the front view, z = -12 keeps full color, z = 0 gives 0.76 and z = 12 gives
		// 0.52; 0.45 is the floor.
		float f = Math.max(0.45F, 1.0F - (depth + REACH) * 0.02F);
		return new Color((int) (c.getRed() * f), (int) (c.getGreen() * f), (int) (c.getBlue() * f));
	}
}
